/*
 * Dialog where the user types a width and a height, then applies or cancels. onCreateView binds
 * the views by hand and throws, naming the first view it can't find. updateApplyButton enables
 * Apply only when the digits validator accepts both fields. Apply dismisses the dialog, navigates
 * with an AspectRatio of the two numbers and logs a Firebase event; Cancel dismisses and logs a
 * cancel event.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.magiccut.databinding.DialogCustomSizeBinding
import app.navigation.NavigationHelper
import events.ScreenEvents
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import di.ModuleInitializer

class CustomSizeDialogFragment : DialogFragment() {

    private lateinit var binding: DialogCustomSizeBinding
    internal var trackingPrefix by ixvelio.app.magiccut.util.ValueHelpers.argument("RESIZE", null)
    /**
     * Built on first use; it holds this fragment and reads trackingPrefix each time it builds a
     * popup name.
     */
    val analytics by lazy { CustomSizeAnalytics(this) }

    companion object {
        fun updateApplyButton(dialog: CustomSizeDialogFragment) {
            // Both fields must pass; && skips the height check once the width fails.
            val isEnabled = ModuleInitializer.digitsValidator(dialog.binding.wEdt.text.toString()) as Boolean &&
                    ModuleInitializer.digitsValidator(dialog.binding.hEdt.text.toString()) as Boolean
            dialog.binding.tvApply.isEnabled = isEnabled
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so no container layout params are applied; onStart sizes the
        // window instead.
        val root = inflater.inflate(R.layout.dialog_template_custom_size, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var viewId = R.id.hEdt
        val hEdt = root.findViewById<EditText>(R.id.hEdt)
        if (hEdt != null) {
          viewId = R.id.hTitle
          val hTitle = root.findViewById<TextView>(R.id.hTitle)
          if (hTitle != null) {
            viewId = R.id.subTitle
            val subTitle = root.findViewById<TextView>(R.id.subTitle)
            if (subTitle != null) {
              // Unlike the other views, the title is looked up by an id from com.inmobi.ads.R.
              viewId = com.inmobi.ads.R.id.title
              val title = root.findViewById<TextView>(com.inmobi.ads.R.id.title)
              if (title != null) {
                viewId = R.id.tv_apply
                val tvApply = root.findViewById<LinearLayout>(R.id.tv_apply)
                if (tvApply != null) {
                  viewId = R.id.tv_cancel
                  val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
                  if (tvCancel != null) {
                    viewId = R.id.wEdt
                    val wEdt = root.findViewById<EditText>(R.id.wEdt)
                    if (wEdt != null) {
                      viewId = R.id.wTitle
                      val wTitle = root.findViewById<TextView>(R.id.wTitle)
                      if (wTitle != null) {
                        binding = DialogCustomSizeBinding(root as ConstraintLayout, hEdt, hTitle, subTitle, title, tvApply, tvCancel, wEdt, wTitle)
                        // Back presses and outside taps do not close the dialog; only the button
                        // handlers dismiss it.
                        isCancelable = false
                        return binding.root
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // viewId holds the id of the first lookup that returned null; if hTitle is missing, the
        // message names the resource for R.id.hTitle.
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onStart() {
        super.onStart()
        fitDialogWidth()
        // onStart runs once the dialog window exists, so both the width fit and the transparent
        // background take effect.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply starts disabled, whatever the layout sets.
        binding.tvApply.isEnabled = false
        binding.subTitle.text = getString(R.string.dialog_template_custom_size_message, 100, 4032)
        ixvelio.app.magiccut.util.ViewHelpers.onClick(binding.tvCancel) {
            dismissAllowingStateLoss()
            ixvelio.app.magiccut.util.ValueHelpers.cancelClickEvent(analytics).log()
        }
        ixvelio.app.magiccut.util.ViewHelpers.onClick(binding.tvApply) {
            dismissAllowingStateLoss()
            // toInt throws on text that is not an Int, such as an empty field or 3000000000, which
            // is outside Int's range.
            NavigationHelper.navigate(ixvelio.app.magiccut.util.ViewHelpers.bundle("data" to AspectRatio(binding.wEdt.text.toString().toInt(), binding.hEdt.text.toString().toInt())), "CustomSizeDialogFragment", this)
            // With prefix RESIZE, this logs RESIZE_CUSTOM_POPUP_CLICK_APPLY with an empty
            // parameter bundle.
            val eventName = "${analytics.getCustomPopupName()}_CLICK_APPLY"
            val params = Bundle()
            Firebase.analytics.logEvent(eventName, params)
        }
        // Each field gets two CustomSizeTextWatcher instances, told apart by an integer code
        // (width 2 and 0, height 3 and 1), and they run in the order added.
        binding.wEdt.addTextChangedListener(CustomSizeTextWatcher(this, 2))
        binding.wEdt.addTextChangedListener(CustomSizeTextWatcher(this, 0))
        binding.hEdt.addTextChangedListener(CustomSizeTextWatcher(this, 3))
        binding.hEdt.addTextChangedListener(CustomSizeTextWatcher(this, 1))
        ScreenEvents.viewShown(analytics).log()
    }
}

/** Sizes the dialog's window to the screen's width, less a margin, and to its content's height. */
internal fun DialogFragment.fitDialogWidth() {
    // If dpToPx(32f) returns 96 on a 1080 px screen, width is 1080 − 2·96 = 888; if there is no
    // window, setLayout is skipped.
    val width = resources.displayMetrics.widthPixels - ixvelio.app.magiccut.util.UiHelpers.dpToPx(32.0f) * 2
    val height = ViewGroup.LayoutParams.WRAP_CONTENT
    dialog?.window?.setLayout(width, height)
}
