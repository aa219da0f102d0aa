package editor

import effect.ErrorEffect

/** The editor could not read its image or save the result. */
class EditorError(message: String? = null) : ErrorEffect(message)
