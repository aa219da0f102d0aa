/*
 * A single shared instance, reached from Java as a static getInstance(); the private constructor
 * blocks other instances.
 */
package cutouttemplates

import repository.TemplateRepository

/** The cut-out template screen's events ("HOME_TEMPLATE_..."). */
class CutoutTemplateRepository private constructor() : TemplateRepository {

    override fun getCustomPopupName() = "HOME_TEMPLATE"

    companion object {
        @JvmStatic
        val instance = CutoutTemplateRepository()
    }
}
