package editor

import effect.ErrorEffect

/** The editor could not read its image or save the result; retry rebuilds the mask. */
class EditorError(message: String? = null) : ErrorEffect(message)
