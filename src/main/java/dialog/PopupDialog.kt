package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ixvelio.app.magiccut.R

/**
 * A popup with a title, a message, a positive button and an optional negative one, placed at [gravity].
 * The negative button shows when it has a text or an action. A cancelable popup closes after either button;
 * a popup that is not cancelable stays up after the positive one (e.g. a forced update).
 */
class PopupDialog : DialogFragment() {

    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveText: CharSequence? = null
    var negativeText: CharSequence? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var gravity: Int = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Its texts and actions are not kept across a re-creation: a restored popup closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_popup, container, false)
        root.findViewById<TextView>(R.id.popup_title).apply {
            text = title
            isVisible = !title.isNullOrEmpty()
        }
        root.findViewById<TextView>(R.id.popup_message).apply {
            text = message
            isVisible = !message.isNullOrEmpty()
        }
        root.findViewById<TextView>(R.id.popup_positive).apply {
            positiveText?.let { text = it }
            setOnClickListener {
                onPositiveClick?.invoke()
                if (isCancelable) dismissAllowingStateLoss()
            }
        }
        root.findViewById<TextView>(R.id.popup_negative).apply {
            negativeText?.let { text = it }
            isVisible = negativeText != null || onNegativeClick != null
            setOnClickListener {
                onNegativeClick?.invoke()
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
