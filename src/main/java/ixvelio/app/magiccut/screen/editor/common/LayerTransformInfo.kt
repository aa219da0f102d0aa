package ixvelio.app.magiccut.screen.editor.common

import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/** Centre (x, y) and box (width, height) as canvas fractions, pinch scale, rotation (degrees), flips (scaleX/Y = ±1). */
data class LayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val x: Float = 0.5f,
    val y: Float = 0.5f,
    val width: Float = 0.5f,
    val height: Float = 0.5f,
    val scale: Float = 1f,
) : ParcelableData {
    companion object {
        @JvmField val CREATOR = SerializedCreator(LayerTransformInfo::class.java)
    }
}
