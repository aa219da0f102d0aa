/*
 * Non-cancelable dialog with a permission image, a message and two buttons, vCancel and
 * vGoSetting. onCreateView binds the views by hand and throws, naming the first view it can't
 * find. onViewCreated gives both buttons a PermissionClickListener that holds this fragment, and
 * onStart fits the window to the screen width.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import ixvelio.app.magiccut.databinding.DialogPermissionBinding
import ixvelio.app.magiccut.R

class PermissionDialogFragment : DialogFragment() {

    private lateinit var binding: DialogPermissionBinding

    /**
     * Optional action, null until the caller sets it.
     */
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is built, so the no-title CenterDialog style applies.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_permission, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var viewId = R.id.imgPermission
        val imgPermission = root.findViewById<ImageView>(R.id.imgPermission)
        if (imgPermission != null) {
          viewId = R.id.tvPermission
          val tvPermission = root.findViewById<TextView>(R.id.tvPermission)
          if (tvPermission != null) {
            viewId = R.id.vCancel
            val vCancel = root.findViewById<LinearLayout>(R.id.vCancel)
            if (vCancel != null) {
              viewId = R.id.vGoSetting
              val vGoSetting = root.findViewById<LinearLayout>(R.id.vGoSetting)
              if (vGoSetting != null) {
                binding = DialogPermissionBinding(root as ConstraintLayout, imgPermission, tvPermission, vCancel, vGoSetting)
                // The dialog already exists here because DialogFragment builds it before
                // onCreateView, so its window gets the rounded background.
                dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
                // Back presses and outside taps do not dismiss the dialog.
                isCancelable = false
                return binding.root
              }
            }
          }
        }
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Uses the same helper as the custom-size dialog: screen width less two 32 dp margins,
        // with the height wrapping the content.
        fitDialogWidth()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener class serves both buttons; code 0 marks vCancel and code 1 marks
        // vGoSetting.
        binding.vCancel.setOnClickListener(PermissionClickListener(this, 0))
        binding.vGoSetting.setOnClickListener(PermissionClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_CODE = 0

    }

}
