/*
 * Robolectric tests for the editor's sub-menus, the add-text dialog and the resize screen. Most
 * menus are placed in a visible AppCompat activity by host, given a layer through setItem and
 * driven by clicks. Their callbacks collect every value sent, so the last entry shows the newest
 * state. The dialog and resize tests read results through fragment result listeners, Robolectric's
 * activity shadow and the resize Contract's parseResult. Main-looper idling after each step lets
 * posted work and RecyclerView layout finish before the assertions.
 */
package ixvelio.app.magiccut.screen.editor

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorItemView
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransformView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.screen.editor.resize.LayerResizeActivity
import ixvelio.app.magiccut.screen.editor.resize.ResizeAspectItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenusTest {

    /**
     * Built with only a uri, a title and an id; the reset check expects the transform menu to send
     * this same value back.
     */
    private val image = EditorMenuImageItem(Uri.parse("file:///cut.png"), "Image 1", 1)

    /**
     * Runs every task queued on the main looper, so posted updates and layout passes finish before
     * the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A visible activity holding [view], laid out so recycler rows exist. */
    private fun <V : View> host(view: (Activity) -> V): V {
        // setup().visible() takes the activity through its lifecycle and attaches its window, so
        // the content set below is measured.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val v = view(activity)
        // A fixed height of 1400 px gives lists a bounded size, so rows are created for what fits
        // on screen.
        activity.setContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1400))
        idle()
        return v
    }

    /**
     * Only rows that are ColorItemViews count; any other child of the list is dropped by
     * mapNotNull.
     */
    private fun swatches(rv: RecyclerView) = (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? ColorItemView }

    @Test
    fun shadowMenuStartsFromPresetAndFollowsDirectionTapsAndSwitch() {
        val menu = host { EditorSubMenuShadowView(it, null) }
        val sent = mutableListOf<LayerShadow>()
        var done: LayerShadow? = null
        menu.callback = { _, s -> sent += s }
        menu.setDoneClickListener { done = it }
        menu.setItem(image)
        // setItem already sends a shadow for this layer, BelowRight, before any tap, and marks
        // that button selected.
        assertEquals(LayerShadow.BelowRight, sent.last())
        assertTrue(menu.binding.icShadowBelowRight.isSelected)

        // A direction tap sends the new shadow and moves the selection mark, so only one direction
        // is selected at a time.
        menu.binding.icShadowBelow.performClick()
        assertEquals(LayerShadow.Below, sent.last())
        assertTrue(menu.binding.icShadowBelow.isSelected)
        assertFalse(menu.binding.icShadowBelowRight.isSelected)

        // Switching off sends None, and Done then hands over that last value.
        menu.binding.viewTop.switchOnOff.performClick()
        assertEquals(LayerShadow.None, sent.last())
        menu.binding.viewTop.btnDone.performClick()
        assertEquals(LayerShadow.None, done)
    }

    @Test
    fun transformFlipsFollowRotationAndResetReverts() {
        val menu = host { EditorSubMenuTransformView(it, null) }
        val sent = mutableListOf<EditorMenuItem>()
        menu.callback = { sent += it }
        menu.setItem(image)

        // One horizontal flip negates scaleX, and the second click below restores it before the
        // turn.
        menu.binding.flipHorizontal.performClick()
        assertEquals(-1f, sent.last().transformInfo.scaleX)
        menu.binding.flipHorizontal.performClick()
        menu.binding.transform90.performClick()
        assertEquals(90f, sent.last().transformInfo.rotation)
        // Turned by 90°, a horizontal flip mirrors the layer's own vertical axis.
        menu.binding.flipHorizontal.performClick()
        // At 90° the same button leaves scaleX at 1 and sets scaleY to -1.
        assertEquals(1f, sent.last().transformInfo.scaleX)
        assertEquals(-1f, sent.last().transformInfo.scaleY)

        // Reset sends back exactly the item given to setItem, dropping the turn and the flips.
        menu.binding.viewTop.btnReset.performClick()
        assertEquals(image, sent.last())

        // A layer already turned by 270° flips vertically along its own horizontal axis.
        menu.setItem(image.copy(transformInfo = LayerTransformInfo(rotation = 270f)))
        // At 270° a vertical flip changes scaleX and keeps the rotation as it was.
        menu.binding.flipVertical.performClick()
        assertEquals(-1f, sent.last().transformInfo.scaleX)
        assertEquals(270f, sent.last().transformInfo.rotation)
        // Five quarter turns stand upright again like one.
        menu.setItem(image)
        // Five turns of 90° make 450°, which acts like 90°, so the horizontal flip again lands on
        // scaleY.
        repeat(5) { menu.binding.transform90.performClick() }
        menu.binding.flipHorizontal.performClick()
        assertEquals(-1f, sent.last().transformInfo.scaleY)
    }

    @Test
    fun adjustMenuSendsNonZeroAdjustsAndOffSendsNone() {
        val menu = host { EditorSubmenuAdjustView(it, null) }
        val sent = mutableListOf<List<LayerAdjust>>()
        menu.callback = { _, list -> sent += list }
        // An item with a contrast of 20 both moves that slider and shows the switch as on.
        menu.setItem(image.copy(adjusts = listOf(LayerAdjust(LayerAdjust.CONTRAST, 20f))))
        assertEquals(20f, menu.binding.sliderContrast.value)
        assertTrue(menu.binding.viewTop.switchOnOff.isChecked)

        menu.binding.sliderBrightness.value = 30f
        // After the slider is set, applyControlsToAdjusts gathers the controls into the list sent.
        // The list holds only non-zero values, with brightness 30 before contrast 20.
        menu.applyControlsToAdjusts()
        assertEquals(listOf(LayerAdjust(LayerAdjust.BRIGHTNESS, 30f), LayerAdjust(LayerAdjust.CONTRAST, 20f)), sent.last())

        // Turning the switch off sends an empty list rather than zeroed adjusts.
        menu.binding.viewTop.switchOnOff.performClick()
        assertEquals(emptyList<LayerAdjust>(), sent.last())
    }

    @Test
    fun colourSwatchSelectionFollowsItemAndTaps() {
        val menu = host { EditorMenuBackgroundView(it, null) }
        val picked = mutableListOf<String>()
        val actions = mutableListOf<Any>()
        // Picked colours and action keys are collected separately, so the locked case below can
        // show that no colour was sent.
        menu.replaceColorCallback = callbacks.ValueConsumer { picked += it }
        menu.callback = callbacks.BiCallback { _, key -> actions += key }
        menu.setItem(EditorMenuBackgroundItem(color = "#f44336", title = "Background", layerId = 0))
        idle()
        val rv = menu.binding.rvColor
        fun selected() = swatches(rv).filter { it.binding.selectedBg1.visibility == View.VISIBLE }.map { it.color }
        // The item gives "#f44336" in lower case, yet the swatch "#F44336" is the one marked, so
        // case does not stop the match.
        assertEquals(listOf("#F44336"), selected())

        // A tap reports the colour at once; the selection mark moves to the tapped swatch once the
        // list has rebound after idle.
        swatches(rv).first { it.color == "#E91E63" }.performClick()
        idle()
        assertEquals(listOf("#E91E63"), picked)
        assertEquals(listOf("#E91E63"), selected())

        // The delete option reaches the general callback with the key "delete".
        menu.binding.optionDelete.performClick()
        assertEquals(listOf<Any>("delete"), actions)

        // A locked background takes no colour.
        menu.setItem(EditorMenuBackgroundItem(color = "#E91E63", title = "Background", layerId = 0, isLocked = true))
        // The picked list still holds only the earlier colour, and the unlock panel is visible.
        swatches(rv).first { it.color == "#000000" }.performClick()
        assertEquals(listOf("#E91E63"), picked)
        assertEquals(View.VISIBLE, menu.binding.llUnlock.root.visibility)
    }

    @Test
    fun addTextDoneOnlyWithTextAndReturnsTextItem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        var result: TextItem? = null
        // The dialog returns its TextItem as a fragment result under REQUEST_KEY; the listener is
        // tied to the activity's lifecycle.
        activity.supportFragmentManager.setFragmentResultListener(AddTextDialogFragment.REQUEST_KEY, activity) { _, b ->
            result = b.getParcelable(AddTextDialogFragment.KEY_TEXT_ITEM)
        }
        val dialog = AddTextDialogFragment()
        dialog.show(activity.supportFragmentManager, "AddTextDialogFragment")
        idle()
        val root = dialog.requireView()
        val done = root.findViewById<TextView>(R.id.tv_done)
        // Done stays disabled until the text field has content.
        assertFalse(done.isEnabled)
        // 9 styles and "see all"
        assertEquals(10, root.findViewById<RecyclerView>(R.id.rcv_styles_short).adapter?.itemCount)

        root.findViewById<TextView>(R.id.edt_text).text = "Hello"
        // Gravity start is chosen after typing and must come back in the result.
        root.findViewById<View>(R.id.gravity_start).performClick()
        assertTrue(done.isEnabled)
        done.performClick()
        idle()
        assertEquals("Hello", result?.text)
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK drops any vertical gravity bits, leaving
        // only START to compare.
        assertEquals(android.view.Gravity.START, result!!.gravity and android.view.Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        // After Done the dialog is dismissed, so no fragment remains under its tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag("AddTextDialogFragment"))
        // editing a white-on-black text keeps its black window
        val edit = AddTextDialogFragment().apply { arguments = bundleOf("text_style" to result!!.copy(backgroundColor = android.graphics.Color.BLACK)) }
        edit.show(activity.supportFragmentManager, "AddTextDialogFragment")
        idle()
        // Only the RGB bits of the window background are compared, so alpha is ignored and 0 means
        // black.
        assertEquals(0, (edit.dialog!!.window!!.decorView.background as android.graphics.drawable.ColorDrawable).color and 0xFFFFFF)
    }

    @Test
    fun resizePicksRatioFillAndReturnsNewSize() {
        // The resize screen starts from a canvas of 1080 by 1920.
        val intent = LayerResizeActivity.newIntent(RuntimeEnvironment.getApplication(), AspectRatio(1080, 1920))
        val activity = Robolectric.buildActivity(LayerResizeActivity::class.java, intent).setup().visible().get()
        idle()
        // Ten ratio options are listed, and the size label shows the starting dimensions.
        assertEquals(10, activity.binding.rcvOptions.adapter?.itemCount)
        assertEquals("1080 × 1920 px", activity.binding.tvSize.text.toString())

        // The test takes child 1 of the laid-out list as the 1:1 option.
        val square = activity.binding.rcvOptions.getChildAt(1) as ResizeAspectItemView
        // Setting a drawable first shows that selecting the row clears the thumbnail rather than
        // leaving an earlier one in place.
        square.binding.viewThumbnail.setImageResource(R.drawable.ic_image_place_holder) // an earlier bind's thumbnail
        square.performClick() // 1:1
        // 1:1 from 1080 × 1920 keeps the longer side, giving 1920 × 1920.
        assertEquals("1920 × 1920 px", activity.binding.tvSize.text.toString())
        idle()
        assertTrue(square.isSelected)
        assertNull(square.binding.viewThumbnail.drawable)
        // Fill is chosen before Done, so the result carries fill as true.
        activity.binding.tvFill.performClick()
        activity.binding.tvDone.performClick()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // parseResult turns the OK result into width, height and the fill flag.
        assertEquals(LayerResizeActivity.ResizeResult(1920, 1920, true), LayerResizeActivity.Contract().parseResult(shadow.resultCode, shadow.resultIntent))
    }

    @Test
    fun resizeCustomSizeAndCancel() {
        val intent = LayerResizeActivity.newIntent(RuntimeEnvironment.getApplication(), AspectRatio(800, 600))
        val activity = Robolectric.buildActivity(LayerResizeActivity::class.java, intent).setup().visible().get()
        // Custom size opens a dialog fragment tagged CUSTOM_SIZE_KEY, and its answer comes back as
        // a fragment result under that key holding an AspectRatio in "data".
        activity.binding.tvCustomSize.performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(LayerResizeActivity.CUSTOM_SIZE_KEY))
        activity.supportFragmentManager.setFragmentResult(LayerResizeActivity.CUSTOM_SIZE_KEY, bundleOf("data" to AspectRatio(500, 700)))
        idle()
        // The custom size replaces the shown size, and a success message appears.
        assertEquals("500 × 700 px", activity.binding.tvSize.text.toString())
        assertEquals(View.VISIBLE, activity.binding.messageSuccess.visibility)

        activity.binding.tvCancel.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // A cancelled result parses to null.
        assertNull(LayerResizeActivity.Contract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        // sizeForRatio keeps the larger side: 16:9 from 1080 × 1920 gives 1920 wide and 1920 × 9 /
        // 16 = 1080 high.
        assertEquals(AspectRatio(1920, 1080), LayerResizeActivity.sizeForRatio(AspectRatio(1080, 1920), AspectRatio(16, 9)))
    }
}
