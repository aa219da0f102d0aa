package tracking

/** A screen or popup whose taps are tracked; its events are named after it (see TrackedPopup). */
interface Trackable
