package editor

import android.graphics.Bitmap
import android.graphics.Rect
import ixvelio.app.magiccut.screen.removebg.customview.BrushStroke
import java.util.Stack

/** The original [image], the cut-out file [path], the crop [bounds] (null = none) and the brush history. */
class CutoutState(val image: Bitmap?, val path: String, val bounds: Rect?, val undoStack: Stack<BrushStroke>, val redoStack: Stack<BrushStroke>)
