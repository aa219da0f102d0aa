package menu

import effect.ErrorEffect

/** The cut-out could not be loaded or made; retry loads it again. */
class CutoutLoadError(message: String? = null) : ErrorEffect(message)
