/*
 * Handles HomeTemplateFragment events by kind: 0 shows a background-removal result in the home
 * list, and other kinds log a back click and leave the screen.
 */
package app.home

import app.cutout.templatesWithCutout
import ixvelio.app.magiccut.screen.home.home.HomeTemplateFragment
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData

class HomeTemplateHandler(
    private val fragment: HomeTemplateFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // A null value is ignored and the list keeps its previous items.
            0 -> {
                (value as RemovingImageData?)?.let { removingImageData ->
                    fragment.getHomeController().setCutoutUri(removingImageData.objecturi)
                    // Items are rebuilt from the current categories with the cutout applied.
                    fragment.getHomeController().setItems(
                        templatesWithCutout(
                            fragment.viewModel.categories.value,
                            removingImageData,
                        ),
                    )
                }
            }

            else -> {
                ixvelio.app.magiccut.util.ViewHelpers.backClickEvent(fragment.presenter).log()
                fragment.goBack()
            }
        }
    }
}
