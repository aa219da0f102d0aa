package editor

import android.graphics.Bitmap
import android.graphics.Rect
import ixvelio.app.magiccut.screen.removebg.customview.BrushStroke
import java.util.Stack

/**
 * What the editor works on: [image] the original photo, [path] the cut-out file made from it,
 * [bounds] the crop rectangle (null = whole image), and the brush history shared with the pad.
 */
class CutoutState(
    val image: Bitmap?,
    val path: String,
    val bounds: Rect?,
    val undoStack: Stack<BrushStroke>,
    val redoStack: Stack<BrushStroke>
)
