package states

/** Base of the screens' state values (e.g. the projects screen's empty state). */
open class StateBase
