/*
 * Holds one image layer's state for the editor menu. It fills in the shared EditorMenuItem
 * properties and adds a source uri, an isGraphic flag and an optional color. The defaults describe
 * an unlocked, visible, non-sample layer with no shadow, outline or adjusts.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import androidx.annotation.Keep
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuImageItem(
    val uri: Uri,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val isSample: Boolean = false,
    val isGraphic: Boolean = false,
    val color: String? = null,
    override val adjusts: List<LayerAdjust> = listOf(),
) : EditorMenuItem
