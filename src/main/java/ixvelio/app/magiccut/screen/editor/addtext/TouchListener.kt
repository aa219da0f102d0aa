package ixvelio.app.magiccut.screen.editor.addtext

import android.os.Bundle
import com.google.android.material.slider.Slider
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** The size slider's touch listener: logs the size the user settles on. */
class TouchListener : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) = Unit

    override fun onStopTrackingTouch(slider: Slider) {
        Firebase.analytics.logEvent("TEXT_EDITOR_CHANGE_SIZE", Bundle().apply { putFloat("size", slider.value) })
    }
}
