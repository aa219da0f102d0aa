/*
 * A panel of four sliders that edits one layer's colour adjustments and pushes each change to
 * callback. setItem must run first: it loads the layer's values and is the only place item is set,
 * so no callback fires before it. Every path goes through applyAdjusts, which remembers the last
 * list sent and skips repeats.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.databinding.EditorSubMenuAdjustBinding
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.util.ViewHelpers

/**
 * The layer's colour adjustments: a -100..100 slider per [LayerAdjust] type. Each change sends the
 * non-zero adjustments to [callback]; off sends none (the sliders keep their values), reset zeroes
 * them, done reports the last list.
 */
class EditorSubmenuAdjustView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: EditorSubMenuAdjustBinding

    var callback: ((EditorMenuItem, List<LayerAdjust>) -> Unit)? = null

    private var item: EditorMenuItem? = null
    private var appliedAdjusts: List<LayerAdjust> = emptyList()
    private val sliders: Map<String, Slider>

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_adjust, this)
        binding = EditorSubMenuAdjustBinding.bind(this)
        binding.viewTop.tvTitle.text = context.getString(R.string.edit_layer_adjust_title)
        // A linked map keeps this order. The emitted list follows it, and so does the order in
        // which colorMatrix applies the adjustments.
        sliders = linkedMapOf(
            LayerAdjust.BRIGHTNESS to binding.sliderBrightness,
            LayerAdjust.CONTRAST to binding.sliderContrast,
            LayerAdjust.SATURATION to binding.sliderSaturation,
            LayerAdjust.WARMTH to binding.sliderWarmth,
        )
        sliders.values.forEach { slider ->
            slider.addOnChangeListener { _, _, fromUser -> if (fromUser) applyControlsToAdjusts() }
        }
        ViewHelpers.onClick(binding.viewTop.btnReset) {
            // Setting the sliders in code does not trigger their listeners, so the empty list is
            // sent explicitly.
            sliders.values.forEach { it.value = 0f }
            applyAdjusts(emptyList())
        }
        ViewHelpers.onClick(binding.viewTop.switchOnOff) {
            if (binding.viewTop.switchOnOff.isChecked) applyControlsToAdjusts() else applyAdjusts(emptyList())
        }
    }

    fun setDoneClickListener(listener: (List<LayerAdjust>) -> Unit) {
        ViewHelpers.onClick(binding.viewTop.btnDone) { listener(appliedAdjusts) }
    }

    fun setItem(menuItem: EditorMenuItem) {
        item = menuItem
        appliedAdjusts = menuItem.adjusts
        binding.viewTop.switchOnOff.isChecked = menuItem.adjusts.isNotEmpty()
        sliders.forEach { (type, slider) ->
            slider.value = (menuItem.adjusts.lastOrNull { it.type == type }?.value ?: 0f).coerceIn(-100f, 100f)
        }
    }

    /** The sliders' non-zero values, in slider order; any edit turns the switch on. */
    fun applyControlsToAdjusts() {
        binding.viewTop.switchOnOff.isChecked = true
        // Brightness 20 and warmth -10 with the rest at 0 give [brightness 20, warmth -10]. All
        // zeros give an empty list.
        applyAdjusts(sliders.filterValues { it.value != 0f }.map { (type, slider) -> LayerAdjust(type, slider.value) })
    }

    private fun applyAdjusts(adjusts: List<LayerAdjust>) {
        // An equal list sends nothing, so reloading a layer or repeating a value does not call
        // back.
        if (adjusts == appliedAdjusts) return
        appliedAdjusts = adjusts
        item?.let { callback?.invoke(it, adjusts) }
    }
}
