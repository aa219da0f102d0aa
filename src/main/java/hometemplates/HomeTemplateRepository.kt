/*
 * One shared instance, kept single by the private constructor, reports "HOMEPAGE" as the custom
 * popup name.
 */
package hometemplates

import repository.TemplateRepository

/** The home screen's template events ("HOMEPAGE_..."). */
class HomeTemplateRepository private constructor() : TemplateRepository {

    override fun getCustomPopupName() = "HOMEPAGE"

    companion object {
        @JvmStatic
        val instance = HomeTemplateRepository()
    }
}
