package event

/** A one-off event sent from a view to its view model (the layer editor's event flow). */
open class ViewEvent
