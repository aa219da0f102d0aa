/*
 * Gives the cut-out screen a single object entry point that hands row building to
 * templatesWithCutout unchanged.
 */
package items

import app.cutout.templatesWithCutout
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

/** The cut-out template screen's rows: the categories with the cut-out applied. */
object CutoutItemsBuilder {
    fun build(categories: List<HomeTemplateCategory>, data: RemovingImageData): List<HomeTemplateCategory> =
        templatesWithCutout(categories, data)
}
