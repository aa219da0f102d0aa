package loading

import events.ScreenEvents
import repository.TemplateRepository

/** Logs that a template screen was shown ("<name>_VIEW"). */
class RepositoryLoader private constructor(private val repository: TemplateRepository) {

    fun load() {
        ScreenEvents.viewShown(repository).log()
    }

    companion object {
        @JvmStatic
        fun of(repository: TemplateRepository) = RepositoryLoader(repository)
    }
}
