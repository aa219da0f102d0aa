/*
 * Puts a removed-background image into templates: in each template the placeholders take the
 * image, and in each category the custom-size templates are dropped before the category is
 * rebuilt.
 */
package app.cutout

import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.util.ValueHelpers

/** The template's elements with the cut-out in each image placeholder, or added in the middle when it has none. */
fun templateElementsWithCutout(data: RemovingImageData, template: Template): List<TemplateElement> {
    val elements = template.elements.orEmpty()
    val uri = data.objecturi.toString()
    if (elements.none { it.isPlaceholder }) {
        // With no placeholder, a new image element gets the next id after the largest, e.g. ids 3
        // and 7 give 8, or 1 for an empty template, and is sized 0.7 by 0.7.
        return elements + TemplateElement((elements.maxOfOrNull { it.id } ?: 0) + 1, TemplateElement.TYPE_IMAGE, uri, width = 0.7F, height = 0.7F)
    }
    // Every placeholder takes the same image and stops being a placeholder.
    return elements.map { if (it.isPlaceholder) it.copy(imageUri = uri, isPlaceholder = false) else it }
}

/** The categories with the cut-out in every template, leaving out the (blank) custom-size one and emptied categories. */
fun templatesWithCutout(categories: List<HomeTemplateCategory>, data: RemovingImageData): List<HomeTemplateCategory> =
    categories.mapNotNull { category ->
        val templates = category.templates.filterNot { ValueHelpers.isCustomSize(it) }
            .map { it.copy(elements = templateElementsWithCutout(data, it), shouldPickImage = false) }
        if (templates.isEmpty()) null else category.copy(templates = templates)
    }
