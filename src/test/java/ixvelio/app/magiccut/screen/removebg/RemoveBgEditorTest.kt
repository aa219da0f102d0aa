/*
 * Robolectric tests of the background-removal editor. launch() writes solid PNGs to the cache,
 * starts RemoveBackgroundEditorActivity on them and waits until the pad shows the cut-out.
 * stroke() then drags a short touch across the pad's centre, and the tests read the shown bitmap,
 * the buttons, the result intent and the logged analytics. The last two tests drive CutoutMask
 * directly, without an activity.
 */
package ixvelio.app.magiccut.screen.removebg

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.customview.BrushStroke
import ixvelio.app.magiccut.screen.removebg.customview.CutoutMask
import ixvelio.app.magiccut.screen.removebg.customview.CutoutPadView
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundEditorActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Native graphics mode makes Canvas drawing change real bitmap pixels, which the alpha and colour
 * asserts read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBgEditorTest {

    /**
     * Idles before each check so that work posted back to the main looper is seen. After 300
     * rounds of 10 ms, about three seconds, it fails the test.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun write(file: File, color: Int) =
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

    /** The editor on an opaque red 40x40 cut-out of a blue photo, once the pad shows it; with [retry] the cut-out is written only after its load failed. */
    private fun launch(retry: Boolean = false): RemoveBackgroundEditorActivity {
        val context = RuntimeEnvironment.getApplication()
        // Deleted first so that, with retry, the first load finds no file and the retry button
        // shows.
        val file = File(context.cacheDir, "in.png").apply { delete() }
        val photo = File(context.cacheDir, "photo.png").also { write(it, Color.BLUE) }
        if (!retry) write(file, Color.RED)
        val data = RemovingImageData(Uri.fromFile(file), "cat", Uri.fromFile(photo))
        val activity = Robolectric.buildActivity(RemoveBackgroundEditorActivity::class.java, RemoveBackgroundEditorActivity.newIntent(context, data, data.original)).setup().get()
        val retryButton = activity.findViewById<View>(R.id.btn_retry)
        if (retry) {
            waitFor { retryButton.isShown }
            write(file, Color.RED)
            retryButton.performClick()
        }
        // Ready only when the pad has a rendered bitmap, has been laid out and no longer offers a
        // retry.
        waitFor { pad(activity).viewBinding.cutoutImg.rendered != null && pad(activity).width > 0 && !retryButton.isShown }
        return activity
    }

    private fun pad(a: Activity) = a.findViewById<CutoutPadView>(R.id.vSnapPad)

    /**
     * Drags 20 px left to right through the pad's centre; the tests expect this to hit pixel (20,
     * 20), the middle of the 40x40 image.
     */
    private fun stroke(pad: View) {
        val cx = pad.width / 2f; val cy = pad.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to cx - 10, MotionEvent.ACTION_MOVE to cx + 10, MotionEvent.ACTION_UP to cx + 10)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, cy, 0))
        }
    }

    @Test
    fun retryEraseUndoRedoRestoreFromThePhotoAndSave() {
        val activity = launch(retry = true)
        val undo = activity.findViewById<View>(R.id.undo)
        val redo = activity.findViewById<View>(R.id.redo)
        // Fetched once and read after each edit, so the test expects the edits to land in this
        // same bitmap.
        val shown = pad(activity).viewBinding.cutoutImg.rendered!!
        assertFalse(undo.isEnabled)

        stroke(pad(activity))
        // Erasing makes the centre fully transparent, and undo brings back alpha 255.
        assertEquals(0, Color.alpha(shown.getPixel(20, 20)))
        assertTrue(undo.isEnabled)
        undo.performClick()
        assertEquals(255, Color.alpha(shown.getPixel(20, 20)))
        // With the one stroke undone, undo turns off and redo on; redoing it turns redo off again.
        assertFalse(undo.isEnabled)
        assertTrue(redo.isEnabled)
        redo.performClick()
        assertEquals(0, Color.alpha(shown.getPixel(20, 20)))
        assertFalse(redo.isEnabled)
        // Tab 1 switches the brush to restore, which paints from the blue photo, not from the red
        // cut-out.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        stroke(pad(activity))
        assertEquals(Color.BLUE, shown.getPixel(20, 20))

        activity.findViewById<View>(R.id.save).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result keeps the label and the original photo. The saved PNG stays 40 wide, with red
        // corners and the restored blue centre.
        val result = shadowOf(activity).resultIntent.getParcelableExtra<RemovingImageData>("data")!!
        assertEquals("cat", result.label)
        assertEquals("photo.png", result.original?.lastPathSegment)
        val saved = File(result.objecturi.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(40, saved.width)
        assertEquals(Color.BLUE, saved.getPixel(20, 20))
        assertEquals(Color.RED, saved.getPixel(1, 1))
    }

    @Test
    fun cancelAsksFirstOnlyWhenThereAreEdits() {
        val clean = launch()
        clean.onBackPressedDispatcher.onBackPressed()
        assertTrue(clean.isFinishing)
        // With no edits, back finishes at once and an EDIT_CUTOUT_CLICK_CANCEL event reaches the
        // analytics sink.
        assertTrue(FirebaseAnalytics.loggedEvents().any { it.name == "EDIT_CUTOUT_CLICK_CANCEL" })

        val edited = launch()
        stroke(pad(edited))
        edited.onBackPressedDispatcher.onBackPressed()
        // After an edit, back only opens a confirm dialog; its positive button then finishes with
        // RESULT_CANCELED.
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
        // state holds one byte per pixel in row-major order, so (x, y) is at y * 20 + x, and
        // untouched pixels are 0. An erase stroke 4 wide from (2, 10) to (18, 10) covers both (10,
        // 10) and (3, 10).
        val mask = CutoutMask(20, 20)
        mask.apply(BrushStroke(true, 4f).apply { add(2f, 10f); add(18f, 10f) })
        assertEquals(CutoutMask.ERASED, mask.state[10 * 20 + 10])
        assertEquals(CutoutMask.ERASED, mask.state[10 * 20 + 3])
        assertEquals(0.toByte(), mask.state[0])
        // A later restore dot 2 wide at (10, 10) overrides that pixel only; (3, 10) stays erased.
        mask.apply(BrushStroke(false, 2f).apply { add(10f, 10f) })
        assertEquals(CutoutMask.RESTORED, mask.state[10 * 20 + 10])
        assertEquals(CutoutMask.ERASED, mask.state[10 * 20 + 3])
        // A stroke wholly outside the mask changes nothing and gives null.
        assertEquals(null, mask.apply(BrushStroke(true, 2f).apply { add(-50f, -50f) }))
    }

    @Test
    fun cropTrimsTheSavedCutoutToItsVisiblePixels() {
        val source = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // A 100-wide erase at (0, 0) clears the whole 30x30 image, then a 3-wide restore at (15,
        // 15) brings back a small dot.
        val strokes = listOf(BrushStroke(true, 100f).apply { add(0f, 0f) }, BrushStroke(false, 3f).apply { add(15f, 15f) })
        assertEquals(30, CutoutMask.render(source, strokes).width)
        val trimmed = CutoutMask.render(source, strokes, trim = true)
        // Untrimmed keeps 30 px; trim cuts to the dot's bounds, a few pixels whose centre is the
        // blue source.
        assertTrue(trimmed.width in 4..7)
        assertEquals(Color.BLUE, trimmed.getPixel(trimmed.width / 2, trimmed.height / 2))
    }
}
