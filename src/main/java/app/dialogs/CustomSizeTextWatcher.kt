/*
 * Each watcher acts only in afterTextChanged and reaches the dialog through its public field,
 * either to re-check the apply button or to send one analytics event.
 */
package app.dialogs

import android.text.Editable
import android.text.TextWatcher

/**
 * The custom-size fields' watchers: kinds 0 and 1 (width, height) re-check the apply button on every
 * change; kinds 2 and 3 log the width/height input event once, on the field's first change.
 */
class CustomSizeTextWatcher(val dialog: CustomSizeDialogFragment, val kind: Int) : TextWatcher {

    /**
     * Kept per watcher instance, so kinds 2 and 3 log at most once for as long as the watcher
     * lives.
     */
    private var logged = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0, 1 -> CustomSizeDialogFragment.updateApplyButton(dialog)
            else -> if (!logged) {
                logged = true
                dialog.analytics.inputClickEvent(if (kind == 2) "width" else "height").log()
            }
        }
    }
}
