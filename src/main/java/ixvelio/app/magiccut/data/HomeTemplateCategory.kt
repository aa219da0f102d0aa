/*
 * Holds one home category with its templates and crosses a Parcel as a single serialized object,
 * so every field type must stay Serializable.
 */
package ixvelio.app.magiccut.data

import ixvelio.app.magiccut.data.template.Template

/** One home section: a titled row of templates, loaded page by page from the template service. */
data class HomeTemplateCategory(
    val id: String,
    val title: String? = null,
    val templates: List<Template> = emptyList(),
    val gridCol: String? = null,
    val isPro: Boolean = false,
) : ParcelableData {
    companion object {
        @JvmField val CREATOR = SerializedCreator(HomeTemplateCategory::class.java)
    }
}
