/*
 * Describes a layer as the menus and undo states read it; updateTransform builds the changed copy
 * through UiHelpers.copyLayer, passing the item itself and MASK_ALL with the TRANSFORM bit
 * cleared.
 */
package editormenu

import ixvelio.app.magiccut.util.UiHelpers
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** One layer of the editor (background, image or text) as the menus and the preview see it. */
interface EditorMenuItem {
    val title: String
    val layerId: Int
    val transformInfo: LayerTransformInfo
    val isLocked: Boolean
    /**
     * False dims the layer's options in BaseEditorMenuView.updateVisibility.
     */
    val isShow: Boolean
    val shadow: LayerShadow
    val outline: LayerOutline
    val isSample: Boolean
    /**
     * An empty list leaves the adjust option unselected.
     */
    val adjusts: List<LayerAdjust>

    /** A copy of this layer, of the same kind, with [transformInfo] replaced. */
    fun updateTransform(transformInfo: LayerTransformInfo): EditorMenuItem =
        UiHelpers.copyLayer(this, transformInfo, null, null, null, null, UiHelpers.MASK_ALL and UiHelpers.TRANSFORM.inv())
}
