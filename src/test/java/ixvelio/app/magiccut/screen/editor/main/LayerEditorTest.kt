/*
 * Robolectric tests for the layer editor. A two-element template is opened in LayerEditorActivity,
 * and the tests act on it through touches, button clicks and the activity's own methods. They then
 * read back the edit history, the preview's layer views and the menus. Touch events go to the
 * preview's touch view as one gesture, and the looper is idled afterwards. The last two tests call
 * the copy and template conversion helpers directly, with no activity.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ixvelio.app.magiccut.screen.editor.main.preview.layer.ImageLayerView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.TextLayerView
import ixvelio.app.magiccut.util.UiHelpers
import editorstate.ItemState
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.util.ViewHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.ProjectStore

@RunWith(RobolectricTestRunner::class)
class LayerEditorTest {

    /**
     * An image and a text element placed as fractions of the canvas; the preview container then
     * holds three children, the image at index 1 and the text at 2.
     */
    private val template = Template(
        id = "test_template_1",
        aspectRatio = AspectRatio(1080, 1080),
        background = Background(color = "#FF0000"),
        elements = listOf(
            TemplateElement(1, TemplateElement.TYPE_IMAGE, imageUri = "file:///missing.png", x = 0.3f, y = 0.3f, width = 0.3f, height = 0.3f),
            TemplateElement(2, TemplateElement.TYPE_TEXT, text = "Hello", x = 0.7f, y = 0.75f, textSize = 30f, textColor = "#FF0000FF"),
        ),
    )

    private fun launch(): LayerEditorActivity {
        // start builds the launch intent carrying the template; the activity is made visible and
        // idled so layers are laid out before any touch.
        val intent = LayerEditorActivity.start(RuntimeEnvironment.getApplication(), template)
        val activity = Robolectric.buildActivity(LayerEditorActivity::class.java, intent).setup().visible().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(activity: LayerEditorActivity, vararg points: Pair<Int, Pair<Float, Float>>) {
        val touchView = activity.binding.layerPreview.findViewById<View>(R.id.touch_view)
        // All events share one down time and advance 20 ms each, so together they form a single
        // gesture.
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (action, p) ->
            val event = MotionEvent.obtain(down, down + i * 20L, action, p.first, p.second, 0)
            touchView.dispatchTouchEvent(event)
            // Events are recycled after dispatch because obtain takes them from a shared pool.
            event.recycle()
        }
        idle()
    }

    private fun layerView(activity: LayerEditorActivity, index: Int): View =
        activity.binding.layerPreview.layerContainerView.getChildAt(index)

    /**
     * Casting to editorstate.LayerState gives the layer's main view, whose centre is the point to
     * touch.
     */
    private fun centre(view: View) = ViewHelpers.centerOf((view as editorstate.LayerState).mainView).let { it.x to it.y }

    @Test
    fun templateLayersShowInThePreviewAndTheLayerList() {
        val activity = launch()
        val container = activity.binding.layerPreview.layerContainerView
        assertEquals(3, container.childCount)
        // The template's background colour reaches the background view.
        assertEquals("#FF0000", container.backgroundView.item?.color)
        assertTrue(layerView(activity, 1) is ImageLayerView)
        val text = layerView(activity, 2) as TextLayerView
        assertEquals("Hello", text.textView.text.toString())
        val rows = activity.binding.menuMain.layerItemController.items
        // The layer list shows the top layer first, so text comes before image, the reverse of the
        // preview order.
        assertEquals(listOf(EditorMenuTextItem::class.java, EditorMenuImageItem::class.java), rows.map { it.javaClass })
        activity.findViewById<View>(R.id.btn_resize).performClick()
        // The resize screen is built from the intent the editor started, and it receives a preview
        // bitmap.
        val resize = Robolectric.buildActivity(ixvelio.app.magiccut.screen.editor.resize.LayerResizeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(resize.binding.layerPreview.bitmap != null)
    }

    @Test
    fun tapSelectsTheLayerAndOpensItsMenu() {
        val activity = launch()
        val text = layerView(activity, 2)
        val p = centre(text)
        // A tap, down and up at one point, selects the text layer and swaps the main menu for the
        // text menu.
        touch(activity, MotionEvent.ACTION_DOWN to p, MotionEvent.ACTION_UP to p)
        assertEquals(text.id, activity.selectedId)
        assertTrue(text.isSelected)
        assertEquals(View.VISIBLE, activity.binding.menuText.visibility)
        assertEquals(View.GONE, activity.binding.menuMain.visibility)

        // Done in the text menu clears the selection and brings the main menu back.
        activity.findViewById<View>(R.id.menu_text).findViewById<View>(R.id.btn_done).performClick()
        assertEquals(null, activity.selectedId)
        assertEquals(View.VISIBLE, activity.binding.menuMain.visibility)
    }

    @Test
    fun dragMovesTheLayerWithUndoAndRedo() {
        val activity = launch()
        val image = layerView(activity, 1) as ImageLayerView
        val before = image.transformInfo
        val (x, y) = centre(image)
        // Moving 30 px right and 10 px down between down and up drags the image; the new transform
        // is committed to history and matches the view.
        touch(activity, MotionEvent.ACTION_DOWN to (x to y), MotionEvent.ACTION_MOVE to (x + 30f to y + 10f), MotionEvent.ACTION_UP to (x + 30f to y + 10f))
        val moved = activity.history.current.find(image.id)!!.transformInfo
        assertTrue(moved.x > before.x && moved.y > before.y)
        assertEquals(moved, image.transformInfo)

        // The view is fetched again after each step, and its transform must match the state before
        // and after the drag.
        activity.binding.undo.performClick()
        idle()
        assertEquals(before, (layerView(activity, 1) as ImageLayerView).transformInfo)
        activity.binding.redo.performClick()
        idle()
        assertEquals(moved, (layerView(activity, 1) as ImageLayerView).transformInfo)
    }

    @Test
    fun menuActionsChangeTheLayerAndTransformFlipsFollowTheRotation() {
        val activity = launch()
        // history.current.layers runs bottom to top, so index 0 is the image and the last entry is
        // the newest top layer.
        val image = activity.history.current.layers[0]
        activity.openLayer(image.layerId, true)
        activity.onLayerAction(image, "lock")
        assertTrue(activity.history.current.layers[0].isLocked)
        // Locking disables the layer's view in the preview.
        assertTrue(!layerView(activity, 1).isEnabled)
        activity.onLayerAction(image, "unlock")

        activity.onLayerAction(image, "transform")
        val transform = activity.binding.subMenuTransform.binding
        // Turning 90° and then flipping horizontally changes scaleY, as in the menu test.
        transform.transform90.performClick()
        transform.flipHorizontal.performClick()
        val t = activity.history.current.layers[0].transformInfo
        assertEquals(90f, t.rotation)
        assertEquals(1f, t.scaleX)
        assertEquals(-1f, t.scaleY)

        // Duplicating adds a third layer, and deleting the layer at index 1 brings the count back
        // to two.
        activity.onLayerAction(activity.history.current.layers[0], "duplication")
        assertEquals(3, activity.history.current.layers.size)
        activity.deleteLayer(activity.history.current.layers[1].layerId)
        assertEquals(2, activity.history.current.layers.size)

        // onTextDone adds a new text layer on top, and the layer list shows it first.
        activity.onTextDone(TextItem(id = 3, text = "New text"))
        val top = activity.history.current.layers.last() as EditorMenuTextItem
        assertEquals("New text", top.textItem.text)
        assertEquals(top.layerId, activity.binding.menuMain.layerItemController.items.first().layerId)
    }

    @Test
    fun saveStoresTheProjectAndShowsTheFinishDialog() {
        val activity = launch()
        // Saving writes the project to ProjectStore under the template id and shows a dialog with
        // the output size.
        activity.binding.save.performClick()
        idle()
        val saved = ProjectStore(activity).load().first { it.id == template.id }
        assertEquals(2, saved.elements!!.size)
        assertEquals("Hello", saved.elements!![1].text)
        val dialog = activity.saveDialog!!
        assertTrue(dialog.isShowing)
        assertEquals("1080 × 1080 px", dialog.findViewById<android.widget.TextView>(R.id.tvOutputSize).text.toString())
        // Home is laid out to the right of Close in the finish dialog.
        assertTrue(dialog.findViewById<View>(R.id.btnHome).left > dialog.findViewById<View>(R.id.btnClose).right)
        dialog.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun copyMaskReplacesOnlyTheClearedFields() {
        val image = EditorMenuImageItem(android.net.Uri.EMPTY, "img", 7, outline = LayerOutline.Default)
        // copyLayer replaces only the fields whose bit is cleared in the mask. With SHADOW
        // cleared, shadow becomes Right, while outline stays Default and rotation stays 0 even
        // though 45 was passed.
        val shadowed = UiHelpers.copyLayer(image, LayerTransformInfo(rotation = 45f), true, LayerShadow.Right, LayerOutline.None, null, UiHelpers.MASK_ALL - UiHelpers.SHADOW)
        assertEquals(LayerShadow.Right, shadowed.shadow)
        assertEquals(LayerOutline.Default, shadowed.outline)
        assertEquals(0f, shadowed.transformInfo.rotation)
        assertTrue(shadowed is EditorMenuImageItem)
        // With only OUTLINE cleared, outline becomes LayerOutline(3) and shadow stays None, even
        // with null transform and lock passed.
        val outlined = UiHelpers.copyLayer(image, null, null, LayerShadow.Right, LayerOutline(3), null, UiHelpers.MASK_ALL - UiHelpers.OUTLINE)
        assertEquals(LayerOutline(3), outlined.outline)
        assertEquals(LayerShadow.None, outlined.shadow)
        val bg = EditorMenuBackgroundItem(color = "#000000", title = "bg", layerId = 1)
        // updateTransform keeps the item's subtype, even for a background.
        assertTrue(bg.updateTransform(LayerTransformInfo(scaleX = -1f)) is EditorMenuBackgroundItem)
    }

    @Test
    fun templateRoundTripKeepsFlipsAndFitResizeKeepsProportions() {
        val state = TemplateLayers.fromTemplate(template, { "Image $it" }, "Background")
        // A flipped and turned image converted to a template and back must equal the state it came
        // from, so scaleX and rotation survive the round trip.
        val flipped = state.replace(state.layers[0].updateTransform(state.layers[0].transformInfo.copy(scaleX = -1f, rotation = 30f)))
        val back = TemplateLayers.fromTemplate(TemplateLayers.toTemplate(template, flipped), { "Image $it" }, "Background")
        assertEquals(flipped, back)

        // Resizing 1080 × 1080 to 2160 × 1080 without fill halves horizontal fractions around the
        // centre. So x = 0.5 + (0.3 − 0.5) × 0.5 = 0.4 and width = 0.3 × 0.5 = 0.15, while y stays
        // 0.3.
        val wide: ItemState = TemplateLayers.resize(state, 2160, 1080, fill = false)
        val t = wide.layers[0].transformInfo
        assertEquals(0.5f + (0.3f - 0.5f) * 0.5f, t.x, 1e-4f)
        assertEquals(0.3f, t.y, 1e-4f)
        assertEquals(0.15f, t.width, 1e-4f)
    }
}
