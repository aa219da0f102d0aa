package ixvelio.app.magiccut.screen.removebg

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import ixvelio.app.magiccut.screen.removebg.customview.BrushStroke
import ixvelio.app.magiccut.screen.removebg.customview.CutoutMask
import ixvelio.app.magiccut.screen.removebg.customview.CutoutPadView
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundEditorActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBgEditorTest {

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** Opens the editor on an opaque red 40x40 cut-out and waits until the pad shows it. */
    private fun launch(): ActivityController<RemoveBackgroundEditorActivity> {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "in.png")
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = RemoveBackgroundEditorActivity.newIntent(context, RemovingImageData(Uri.fromFile(file), "cat"))
        val controller = Robolectric.buildActivity(RemoveBackgroundEditorActivity::class.java, intent).setup()
        waitFor("the cut-out") { pad(controller.get()).viewBinding.cutoutImg.rendered != null && pad(controller.get()).width > 0 }
        return controller
    }

    private fun pad(activity: Activity) = activity.findViewById<CutoutPadView>(ixvelio.app.magiccut.R.id.vSnapPad)

    private fun stroke(pad: View) {
        val cx = pad.width / 2f; val cy = pad.height / 2f
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 10, cy, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + 10, cy, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx + 10, cy, 0))
    }

    @Test
    fun eraseUndoRedoAndSaveReturnsTheEditedCutout() {
        val controller = launch()
        val activity = controller.get()
        val undo = activity.findViewById<View>(ixvelio.app.magiccut.R.id.undo)
        val redo = activity.findViewById<View>(ixvelio.app.magiccut.R.id.redo)
        assertFalse(undo.isEnabled)

        stroke(pad(activity))
        val shown = pad(activity).viewBinding.cutoutImg.rendered!!
        assertEquals(0, Color.alpha(shown.getPixel(20, 20)))
        assertTrue(undo.isEnabled)

        undo.performClick()
        assertEquals(255, Color.alpha(shown.getPixel(20, 20)))
        assertFalse(undo.isEnabled)
        assertTrue(redo.isEnabled)
        redo.performClick()
        assertEquals(0, Color.alpha(shown.getPixel(20, 20)))
        assertFalse(redo.isEnabled)

        activity.findViewById<View>(ixvelio.app.magiccut.R.id.save).performClick()
        waitFor("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<RemovingImageData>("data")
        assertNotNull(result)
        assertEquals("cat", result!!.label)
        val saved = BitmapFactory.decodeFile(result.objecturi.path)
        assertEquals(40, saved.width)
        assertEquals(0, Color.alpha(saved.getPixel(20, 20)))
        assertEquals(Color.RED, saved.getPixel(1, 1))
    }

    @Test
    fun cancelAsksFirstOnlyWhenThereAreEdits() {
        val clean = launch().get()
        clean.onBackPressedDispatcher.onBackPressed()
        assertTrue(clean.isFinishing)
        assertTrue(FirebaseAnalytics.loggedEvents().any { it.name == "EDIT_CUTOUT_CLICK_CANCEL" })

        val edited = launch().get()
        stroke(pad(edited))
        edited.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(edited.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(edited.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edited).resultCode)
    }

    @Test
    fun restoreBringsBackWhatEraseRemovedAndLaterStrokesWin() {
        val mask = CutoutMask(20, 20)
        mask.apply(BrushStroke(erase = true, radius = 4f).apply { add(2f, 10f); add(18f, 10f) })
        assertFalse(mask.keep[10 * 20 + 10])
        assertFalse(mask.keep[10 * 20 + 3])
        assertTrue(mask.keep[0])
        mask.apply(BrushStroke(erase = false, radius = 2f).apply { add(10f, 10f) })
        assertTrue(mask.keep[10 * 20 + 10])
        assertFalse(mask.keep[10 * 20 + 3])
        // A stroke off the image touches nothing.
        assertEquals(null, mask.apply(BrushStroke(erase = true, radius = 2f).apply { add(-50f, -50f) }))
    }

    @Test
    fun renderTrimsToTheVisiblePixelsWhenCropIsOn() {
        val source = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val strokes = listOf(BrushStroke(erase = true, radius = 100f).apply { add(0f, 0f) },
            BrushStroke(erase = false, radius = 3f).apply { add(15f, 15f) })
        val full = CutoutMask.render(source, strokes, trim = false)
        assertEquals(30, full.width)
        val trimmed = CutoutMask.render(source, strokes, trim = true)
        assertEquals(CutoutMask.contentBounds(full)!!.width(), trimmed.width)
        assertTrue(trimmed.width in 4..7)
        assertEquals(Color.BLUE, trimmed.getPixel(trimmed.width / 2, trimmed.height / 2))
    }
}
