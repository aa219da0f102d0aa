package state

import app.error.ErrorState

/** An error after which the screen cannot go on: BaseFragment leaves it. */
class ExitError(val reason: String? = null) : ErrorState()
