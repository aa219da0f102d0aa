/*
 * Immutable text-layer entry for the editor menu, wrapping a TextItem with layer defaults: no
 * transform, unlocked, shown, no shadow or outline, no adjustments.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import androidx.annotation.Keep
import editormenu.EditorMenuItem as Layer
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuTextItem(
    override val layerId: Int,
    val textItem: TextItem,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val adjusts: List<LayerAdjust> = emptyList()
) : Layer {
    /**
     * The title follows the text content, so an empty text gives an empty title; text layers are
     * never samples.
     */
    override val title: String
        get() = textItem.text
    override val isSample: Boolean
        get() = false
}
