/*
 * Shows the shadow panel of the layer editor. It binds four direction preset icons, a color list,
 * intensity, blur, distance and direction sliders, an on/off switch, and reset and done buttons.
 * setItem loads a layer and must run before any control is used, because applyShadow passes the
 * stored layer to callback. Slider and color edits rebuild a shadow from all the controls in
 * applyControlsToShadow. Presets and reset go through refreshShadow, which first moves the
 * controls and then applies the shadow. applyShadow records each shadow and calls callback only on
 * a real change, and the done button reports the last applied shadow.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.magiccut.util.UiHelpers
import com.google.android.material.slider.Slider
import ixvelio.app.magiccut.databinding.EditorSubMenuShadowBinding
import ixvelio.app.magiccut.databinding.EditorSubMenuTopBinding
import ixvelio.app.magiccut.util.ViewHelpers
import layer.LayerShadowExt
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.slider.MiddleSlider
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import androidx.viewbinding.ViewBindings

class EditorSubMenuShadowView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Built by hand in init from the inflated layout.
     */
    val binding: EditorSubMenuShadowBinding

    /**
     * The layer being edited, set by setItem. It is passed to callback with every changed shadow.
     */
    private lateinit var inputItem: EditorMenuItem
    private val colorEpoxyController by lazy { ColorEpoxyController() }
    /**
     * Receives the edited layer and the new shadow, but only when applyShadow finds a change.
     */
    var callback: Function2<EditorMenuItem, LayerShadow, Unit>? = null

    /**
     * The last shadow sent out, or LayerShadow.None. The done button reports this value and
     * applyOrRun tests it.
     */
    private var appliedShadow = LayerShadow.None
    /**
     * Template for applyControlsToShadow, whose fields not taken from controls come from here. It
     * is also the target of the reset button.
     */
    private var defaultShadow = LayerShadow.BelowRight

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_shadow, this)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.ic_shadow_below
        var found: EditorSubMenuShadowBinding? = null
        // Each lookup runs only if the one before it succeeded, so found stays null as soon as a
        // view is missing.
        val icShadowBelow = ViewBindings.findChildViewById<View>(this, R.id.ic_shadow_below) as ImageView?
        if (icShadowBelow != null) {
            missingId = R.id.ic_shadow_below_left
            val icShadowBelowLeft = ViewBindings.findChildViewById<View>(this, R.id.ic_shadow_below_left) as ImageView?
            if (icShadowBelowLeft != null) {
                missingId = R.id.ic_shadow_below_right
                val icShadowBelowRight =
                    ViewBindings.findChildViewById<View>(this, R.id.ic_shadow_below_right) as ImageView?
                if (icShadowBelowRight != null) {
                    missingId = R.id.ic_shadow_right
                    val icShadowRight = ViewBindings.findChildViewById<View>(this, R.id.ic_shadow_right) as ImageView?
                    if (icShadowRight != null) {
                        missingId = R.id.rv_color
                        val rvColor = ViewBindings.findChildViewById<View>(this, R.id.rv_color) as EpoxyRecyclerView?
                        if (rvColor != null) {
                            missingId = R.id.scroller
                            val scroller = ViewBindings.findChildViewById<View>(this, R.id.scroller) as NestedScrollView?
                            if (scroller != null) {
                                missingId = R.id.slider_blur
                                val sliderBlur = ViewBindings.findChildViewById<View>(this, R.id.slider_blur) as Slider?
                                if (sliderBlur != null) {
                                    missingId = R.id.slider_direction
                                    val sliderDirection =
                                        ViewBindings.findChildViewById<View>(this, R.id.slider_direction) as MiddleSlider?
                                    if (sliderDirection != null) {
                                        missingId = R.id.slider_distance
                                        val sliderDistance =
                                            ViewBindings.findChildViewById<View>(this, R.id.slider_distance) as Slider?
                                        if (sliderDistance != null) {
                                            missingId = R.id.slider_intensity
                                            val sliderIntensity =
                                                ViewBindings.findChildViewById<View>(this, R.id.slider_intensity) as Slider?
                                            if (sliderIntensity != null) {
                                                missingId = R.id.view_top
                                                val viewTop =
                                                    ViewBindings.findChildViewById<View>(this, R.id.view_top)
                                                if (viewTop != null) {
                                                    found = EditorSubMenuShadowBinding(
                                                        this,
                                                        icShadowBelow,
                                                        icShadowBelowLeft,
                                                        icShadowBelowRight,
                                                        icShadowRight,
                                                        rvColor,
                                                        scroller,
                                                        sliderBlur,
                                                        sliderDirection,
                                                        sliderDistance,
                                                        sliderIntensity,
                                                        EditorSubMenuTopBinding.bind(viewTop),
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails inflation with the resource name of the first view that could not be found.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        binding.apply {
            viewTop.tvTitle.text = context.getString(R.string.edit_layer_add_shadow_title)
            this.rvColor.apply {
                setItemSpacingDp(8)
                setController(colorEpoxyController)
            }
            // A color tap stores the chosen hex string before rebuilding, because
            // applyControlsToShadow reads selectedItem.
            colorEpoxyController.setCallbacks { color ->
                colorEpoxyController.selectedItem = color
                applyControlsToShadow()
            }

            // While no shadow is applied, tapping a preset applies the current control values
            // instead. Once a shadow exists, the preset is loaded into the controls and applied.
            ViewHelpers.onClick(this.icShadowBelow) {
                applyOrRun {
                    refreshShadow(LayerShadow.Below)
                }
            }
            ViewHelpers.onClick(icShadowRight) {
                applyOrRun {
                    refreshShadow(LayerShadow.Right)
                }
            }
            ViewHelpers.onClick(icShadowBelowRight) {
                applyOrRun {
                    refreshShadow(LayerShadow.BelowRight)
                }
            }
            ViewHelpers.onClick(icShadowBelowLeft) {
                applyOrRun {
                    refreshShadow(LayerShadow.BelowLeft)
                }
            }
            // Reset skips applyOrRun, so it always loads defaultShadow into the controls and
            // applies it, even when the switch is off.
            ViewHelpers.onClick(viewTop.btnReset) {
                refreshShadow(defaultShadow)
            }

            // The fromUser checks keep updateControls, which sets slider values in code, from
            // sending callbacks while a preset or layer is loaded.
            sliderIntensity.addOnChangeListener { s, v, fromUser ->
                if (fromUser) {
                    applyControlsToShadow()
                }
            }

            sliderBlur.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    applyControlsToShadow()
                }
            }

            sliderDistance.addOnChangeListener { slider, value, fromUser ->
                if (fromUser) {
                    applyControlsToShadow()
                }
            }

            // MiddleSlider takes its listener through the onChangeListeners list, filtered the
            // same way as the other sliders.
            sliderDirection.onChangeListeners.add { slider, value, fromUser ->
                if (fromUser) {
                    applyControlsToShadow()
                }
            }
            // Turning the switch off applies None but keeps the controls, so turning it back on
            // rebuilds the same shadow.
            ViewHelpers.onClick(viewTop.switchOnOff) {
                if (viewTop.switchOnOff.isChecked) {
                    applyControlsToShadow()
                } else {
                    applyShadow(LayerShadow.None)
                }
            }
        }
    }

    /**
     * The listener may receive LayerShadow.None when the switch is off.
     */
    fun setDoneClickListener(listener: (LayerShadow) -> Unit) {
        ViewHelpers.onClick(binding.viewTop.btnDone) {
            listener(appliedShadow)
        }
    }

    /**
     * A layer that already has a shadow is loaded as it is. Otherwise a below-right default is
     * built and applied at once.
     */
    fun setItem(menuItem: EditorMenuItem) {
        if (!LayerShadowExt.isNone(menuItem.shadow)) {
            setItemNormal(menuItem)
        } else {
            setDefaultItemIfInputNone(menuItem)
        }
    }

    private fun setDefaultItemIfInputNone(item: EditorMenuItem) {
        val newShadow = if (item is EditorMenuTextItem) {
            // Text layers get a distance of 10 instead of the preset's own distance.
            LayerShadow.BelowRight.copy(distance = 10.0f)
        } else {
            LayerShadow.BelowRight
        }
        // inputItem becomes a copy of the layer made by UiHelpers.copyLayer with newShadow passed
        // in.
        val newItem = UiHelpers.copyLayer(item, null, null, newShadow, null, null, UiHelpers.MASK_ALL - UiHelpers.SHADOW)
        inputItem = newItem
        // This goes through applyShadow, so callback fires when newShadow differs from
        // appliedShadow.
        refreshShadow(inputItem.shadow)
    }

    private fun setItemNormal(item: EditorMenuItem) {
        inputItem = item
        // Setting appliedShadow directly means merely opening a shadowed layer sends no callback.
        appliedShadow = item.shadow
        updateControls(item.shadow)
    }

    /**
     * Keeps the widgets and the applied shadow in step for presets, reset and the default path.
     */
    fun refreshShadow(shadow: LayerShadow) {
        updateControls(shadow)
        applyShadow(shadow)
    }

    fun applyControlsToShadow() {
        binding.apply {
            // Any control edit turns the shadow back on.
            viewTop.switchOnOff.isChecked = true
            val intensity = sliderIntensity.value.toInt()
            val blur = sliderBlur.value.toInt()
            // The selection is a hex string. Color.parseColor throws IllegalArgumentException for
            // a string it cannot read, and no selection falls back to the default color.
            val color = colorEpoxyController.selectedItem?.let { Color.parseColor(it) }
                ?: defaultShadow.color
            // Intensity and blur are truncated to whole numbers, so 12.7 becomes 12. Distance and
            // direction keep the slider floats as they are.
            val newItem = defaultShadow.copy(
                intensity = intensity,
                blur = blur,
                color = color,
                distance = sliderDistance.value,
                direction = sliderDirection.value,
            )
            applyShadow(newItem)
        }
    }

    // With no shadow applied yet, any control applies the current settings instead of running the action
    fun applyOrRun(run: () -> Unit) {
        if (LayerShadowExt.isNone(appliedShadow)) {
            applyControlsToShadow()
        } else {
            run.invoke()
        }
    }

    fun applyShadow(shadow: LayerShadow) {
        // Two different shadows that both count as none are not treated as a change, so switching
        // off twice sends only one callback.
        val changed =
            appliedShadow != shadow && !(LayerShadowExt.isNone(appliedShadow) && LayerShadowExt.isNone(shadow))
        // Recorded even when unchanged, so done and applyOrRun see the newest value.
        appliedShadow = shadow
        if (changed) {
            callback?.invoke(
                inputItem,
                shadow,
            )
        }
    }

    fun updateControls(item: LayerShadow) {
        binding.apply {
            viewTop.switchOnOff.isChecked = !LayerShadowExt.isNone(item)
            // Icons are marked by matching preset id, so a shadow whose id matches no preset
            // leaves all four icons unselected.
            icShadowBelow.isSelected = item.id == LayerShadow.Below.id
            icShadowRight.isSelected = item.id == LayerShadow.Right.id
            icShadowBelowRight.isSelected = item.id == LayerShadow.BelowRight.id
            icShadowBelowLeft.isSelected = item.id == LayerShadow.BelowLeft.id
            sliderBlur.value = UiHelpers.clampToFloat(item.blur, 0.0f, 100.0f)
            sliderIntensity.value = UiHelpers.clampToFloat(item.intensity, 0.0f, 100.0f)
            // Distance and direction are truncated to whole numbers before clamping, so a distance
            // of 10.6 shows as 10. Direction uses the range -100 to 100.
            sliderDistance.value = UiHelpers.clampToFloat(item.distance.toInt(), 0.0f, 100.0f)
            sliderDirection.value = UiHelpers.clampToFloat(item.direction.toInt(), -100.0f, 100.0f)
            // The color is updated only for a real shadow, so the last chosen color survives while
            // the switch is off.
            if (!LayerShadowExt.isNone(item)) {
                colorEpoxyController.selectedItem = UiHelpers.toHexColor(item.color)
            }
        }
    }

}
