/*
 * Shows a configurable alert as a DialogFragment: callers set the public fields before showing it,
 * onCreateDialog builds the AlertDialog from them, onStart takes over the positive button, and
 * onDismiss forwards every close to the onDismiss field.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ixvelio.app.magiccut.R

/** A popup at [gravity]; the negative button shows when it has a text or an action. Only a cancelable one closes on the positive button. */
class PopupDialog : DialogFragment() {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveText: CharSequence? = null
    var negativeText: CharSequence? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var gravity: Int = Gravity.CENTER

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Texts and actions are not kept across a re-creation: a restored popup closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: getString(R.string.popup_update), null)
        // Either a text or an action is enough to add the button; a missing text falls back to the
        // common_later string.
        if (negativeText != null || onNegativeClick != null) {
            builder.setNegativeButton(negativeText ?: getString(R.string.common_later)) { _, _ -> onNegativeClick?.invoke() }
        }
        return builder.create().also { it.window?.setGravity(gravity) }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            onPositiveClick?.invoke()
            if (isCancelable) dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
