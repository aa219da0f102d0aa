package ixvelio.app.magiccut.screen.editor.common

import ixvelio.app.magiccut.data.ParcelableData
import ixvelio.app.magiccut.data.SerializedCreator

/**
 * Where a layer sits on the canvas: its centre ([x], [y]) and box ([width], [height]) as fractions of the
 * canvas, the pinch [scale], the [rotation] in degrees and the flips ([scaleX], [scaleY] = 1 or -1).
 */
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
