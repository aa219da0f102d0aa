package app.cutout

import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.util.l_2

/**
 * The template's elements with the cut-out in them: it takes the place of each image placeholder,
 * or, when the template has none, is added in the middle on top.
 */
fun templateElementsWithCutout(data: RemovingImageData, template: Template): List<TemplateElement> {
    val elements = template.elements.orEmpty()
    val uri = data.objecturi.toString()
    if (elements.none { it.isPlaceholder }) {
        val id = (elements.maxOfOrNull { it.id } ?: 0) + 1
        return elements + TemplateElement(id, TemplateElement.TYPE_IMAGE, imageUri = uri, width = 0.7F, height = 0.7F)
    }
    return elements.map { if (it.isPlaceholder) it.copy(imageUri = uri, isPlaceholder = false) else it }
}

/**
 * The categories with the cut-out applied to each template. The custom-size template, which starts
 * blank, is left out, and so is a category left empty.
 */
fun templatesWithCutout(categories: List<HomeTemplateCategory>, data: RemovingImageData): List<HomeTemplateCategory> =
    categories.mapNotNull { category ->
        val templates = category.templates.filterNot { l_2.F(it) }
            .map { it.copy(elements = templateElementsWithCutout(data, it), shouldPickImage = false) }
        if (templates.isEmpty()) null else category.copy(templates = templates)
    }
