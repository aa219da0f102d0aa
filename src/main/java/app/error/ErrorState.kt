package app.error

/** An error a view model reports to its screen through errorFlow. */
open class ErrorState(val message: String? = null)

/** No network connection: the screen reloads. */
class NoNetworkError : ErrorState("No network connection")

/** A request failed: the screen reloads. */
class LoadError(message: String? = null) : ErrorState(message)
