/*
 * Wraps a TemplateRepository and, on load(), logs the screen-view event that ScreenEvents builds
 * for it.
 */
package loading

import events.ScreenEvents
import repository.TemplateRepository

/** Logs "<name>_VIEW" when a template screen shows. */
class RepositoryLoader private constructor(private val repository: TemplateRepository) {
    /**
     * Nothing is cached, so each call builds and logs the event again.
     */
    fun load() = ScreenEvents.viewShown(repository).log()

    companion object {
        @JvmStatic
        fun of(repository: TemplateRepository) = RepositoryLoader(repository)
    }
}
