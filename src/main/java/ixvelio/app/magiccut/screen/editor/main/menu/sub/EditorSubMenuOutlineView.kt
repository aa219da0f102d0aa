/*
 * Shows the outline panel of the layer editor. It inflates its layout, binds the child views by
 * hand, and wires up a color list, size and blur sliders, an on/off switch, and reset and done
 * buttons. setItem loads a layer and must run before any control is used, because applyOutline
 * passes the stored layer to callback. Color, slider and reset edits go through
 * applyControlsToOutline, which builds an outline from the controls. That outline then goes to
 * applyOutline, which records it and calls callback only when it really differs. updateControls
 * only moves the widgets, and the done button reports the last applied outline.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.magiccut.util.UiHelpers
import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.databinding.EditorSubMenuOutlineBinding
import ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding
import ixvelio.app.magiccut.util.ViewHelpers
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import androidx.viewbinding.ViewBindings

class EditorSubMenuOutlineView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Built by hand in init from the inflated layout rather than through an inflate call on the
     * binding class.
     */
    val binding: EditorSubMenuOutlineBinding

    /**
     * The layer being edited, set by setItem. It is passed to callback with every changed outline.
     */
    private lateinit var inputItem: EditorMenuItem
    private val colorEpoxyController by lazy { ColorEpoxyController() }
    /**
     * Receives the edited layer and the new outline, but only when applyOutline finds a change.
     */
    var callback: Function2<EditorMenuItem, LayerOutline, Unit>? = null

    /**
     * The last outline sent out, or LayerOutline.None. The done button reports this value.
     */
    private var appliedOutline = LayerOutline.None
    /**
     * Template for applyControlsToOutline, which replaces only size, blur and color. The reset
     * button also restores the controls to it.
     */
    private var defaultOutline = LayerOutline.Default

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_outline, this)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.rv_color
        var found: EditorSubMenuOutlineBinding? = null
        // Each lookup runs only if the one before it succeeded, so found stays null as soon as a
        // view is missing.
        val rvColor = ViewBindings.findChildViewById<View>(this, R.id.rv_color) as EpoxyRecyclerView?
        if (rvColor != null) {
            missingId = R.id.scroller
            val scroller = ViewBindings.findChildViewById<View>(this, R.id.scroller) as NestedScrollView?
            if (scroller != null) {
                missingId = R.id.slider_blur
                val sliderBlur = ViewBindings.findChildViewById<View>(this, R.id.slider_blur) as Slider?
                if (sliderBlur != null) {
                    missingId = R.id.slider_size
                    val sliderSize = ViewBindings.findChildViewById<View>(this, R.id.slider_size) as Slider?
                    if (sliderSize != null) {
                        missingId = R.id.view_top
                        val viewTop = ViewBindings.findChildViewById<View>(this, R.id.view_top)
                        if (viewTop != null) {
                            found = EditorSubMenuOutlineBinding(
                                this,
                                rvColor,
                                scroller,
                                sliderBlur,
                                sliderSize,
                                EditorSubMenuTopBinding.bind(viewTop),
                            )
                        }
                    }
                }
            }
        }
        // Fails inflation with the resource name of the first view that could not be found.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        binding.apply {
            viewTop.tvTitle.text = context.getString(R.string.edit_layer_add_outline_title)
            this.rvColor.apply {
                setItemSpacingDp(8)
                setController(colorEpoxyController)
            }
            // A color tap stores the chosen hex string before rebuilding, because
            // applyControlsToOutline reads selectedItem.
            colorEpoxyController.setCallbacks { color ->
                colorEpoxyController.selectedItem = color
                applyControlsToOutline()
            }
            ViewHelpers.onClick(viewTop.btnReset) {
                // Setting a slider value in code reports fromUser as false, so the slider
                // listeners stay silent and applyControlsToOutline is called explicitly below.
                sliderSize.value = UiHelpers.clampToFloat(defaultOutline.size, 0.0f, 100.0f)
                sliderBlur.value = UiHelpers.clampToFloat(defaultOutline.blur, 0.0f, 100.0f)
                colorEpoxyController.selectedItem = UiHelpers.toHexColor(defaultOutline.color)
                applyControlsToOutline()
            }
            // The fromUser check keeps updateControls, which sets values in code, from sending
            // callbacks while a layer is being loaded.
            sliderSize.addOnChangeListener { s, v, fromUser ->
                if (fromUser) {
                    applyControlsToOutline()
                }
            }
            sliderBlur.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    applyControlsToOutline()
                }
            }
            // Turning the switch off applies None but leaves the sliders and color as they were,
            // so turning it back on rebuilds the same outline.
            ViewHelpers.onClick(viewTop.switchOnOff) {
                if (viewTop.switchOnOff.isChecked) {
                    applyControlsToOutline()
                } else {
                    applyOutline(LayerOutline.None)
                }
            }
        }
    }

    /**
     * The listener may receive LayerOutline.None when the switch is off.
     */
    fun setDoneClickListener(listener: (LayerOutline) -> Unit) {
        ViewHelpers.onClick(binding.viewTop.btnDone) {
            listener(appliedOutline)
        }
    }

    /**
     * A layer that already has an outline is loaded as it is. Otherwise a default outline is built
     * and applied at once.
     */
    fun setItem(menuItem: EditorMenuItem) {
        if (!ViewHelpers.isNoOutline(menuItem.outline)) {
            setItemNormal(menuItem)
        } else {
            setDefaultItemIfInputNone(menuItem)
        }
    }

    private fun setDefaultItemIfInputNone(item: EditorMenuItem) {
        // For text layers the size is the text size divided by 3 with integer division, capped at
        // 8. For example, text size 20 gives 6, and 30 gives 10, which is capped to 8.
        val newOutline = if (item is EditorMenuTextItem) {
            LayerOutline.Default.copy(
                size = minOf(8, item.textItem.textSize.toInt() / 3),
            )
        } else {
            LayerOutline.Default
        }
        // inputItem becomes a copy of the layer made by UiHelpers.copyLayer with newOutline passed
        // in.
        inputItem = UiHelpers.copyLayer(item, null, null, null, newOutline, null, UiHelpers.MASK_ALL - UiHelpers.OUTLINE)
        updateControls(newOutline)
        // Unlike setItemNormal, this goes through applyOutline, so callback fires whenever
        // newOutline differs from appliedOutline.
        applyOutline(newOutline)
    }

    private fun setItemNormal(item: EditorMenuItem) {
        inputItem = item
        // Setting appliedOutline directly means merely opening an outlined layer sends no
        // callback.
        appliedOutline = item.outline
        updateControls(appliedOutline)
    }

    fun applyControlsToOutline() {
        binding.apply {
            // Any control edit turns the outline back on.
            viewTop.switchOnOff.isChecked = true
            // The selection is a hex string. Color.parseColor throws IllegalArgumentException for
            // a string it cannot read, and no selection falls back to the default color.
            val color = colorEpoxyController.selectedItem?.let { Color.parseColor(it) }
                ?: defaultOutline.color
            // Slider floats are truncated by toInt, so 12.7 becomes size 12.
            val newItem = defaultOutline.copy(
                size = sliderSize.value.toInt(),
                blur = sliderBlur.value.toInt(),
                color = color,
            )
            applyOutline(newItem)
        }
    }

    fun applyOutline(outline: LayerOutline) {
        // Two different outlines that both count as no outline are not treated as a change, so
        // switching off twice sends only one callback.
        val changed =
            appliedOutline != outline && !(ViewHelpers.isNoOutline(appliedOutline) && ViewHelpers.isNoOutline(outline))
        // Recorded even when unchanged, so done always reports the newest value.
        appliedOutline = outline
        if (changed) {
            callback?.invoke(
                inputItem,
                outline,
            )
        }
    }

    fun updateControls(item: LayerOutline) {
        // The color is updated only for a real outline, so the last chosen color survives while
        // the switch is off.
        binding.viewTop.switchOnOff.isChecked = !ViewHelpers.isNoOutline(item)
        binding.sliderBlur.value = UiHelpers.clampToFloat(item.blur, 0.0f, 100.0f)
        binding.sliderSize.value = UiHelpers.clampToFloat(item.size, 0.0f, 100.0f)
        if (!ViewHelpers.isNoOutline(item)) {
            colorEpoxyController.selectedItem = UiHelpers.toHexColor(item.color)
        }
    }
}
