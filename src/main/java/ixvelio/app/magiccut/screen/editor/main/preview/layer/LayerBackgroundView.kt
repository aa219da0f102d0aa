/*
 * Shows the background layer, which fills the canvas behind every other layer. setData takes the
 * item's id, lock, visibility and colour, loads the image only when its source changes, and then
 * applies the transform. Only rotation, scaleX and scaleY are applied, with negative scales
 * flipping the image. Position and the overall scale are stored but not applied here.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import editorstate.EditorState
import editorstate.LayerState
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.util.ValueHelpers

/** The background layer: a colour, or an image cropped to the canvas, rotated and flipped by its transform. */
class LayerBackgroundView(context: Context) : AppCompatImageView(context), EditorState, LayerState {

    override val mainView: View get() = this
    override var transformInfo = LayerTransformInfo()
        private set
    var item: EditorMenuBackgroundItem? = null
        private set

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setData(item: EditorMenuBackgroundItem) {
        val old = this.item
        this.item = item
        // The view id becomes the layer id, so the background can be found by layer id like the
        // other layers.
        id = item.layerId
        isEnabled = !item.isLocked
        visibility = if (item.isShow) VISIBLE else INVISIBLE
        setBackgroundColor(item.color?.let { ValueHelpers.parseColor(it) } ?: Color.TRANSPARENT)
        // A null source clears the image and leaves only the background colour. The same source as
        // before is not loaded again.
        if (item.uri == null) setImageDrawable(null) else if (old?.uri != item.uri) load(item.uri)
        setTransform(item.transformInfo)
    }

    override fun setTransform(transformInfo: LayerTransformInfo) {
        this.transformInfo = transformInfo
        scaleX = transformInfo.scaleX
        scaleY = transformInfo.scaleY
        rotation = transformInfo.rotation
    }
}
