package state

import app.error.ErrorState

/** An error after which BaseFragment leaves the screen. */
class ExitError(message: String? = null) : ErrorState(message)
