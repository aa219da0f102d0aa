/*
 * Loading dialog with a Lottie spinner and an optional text line, both bound by hand in
 * onCreateView, which throws naming the first missing view. The text and cancelability come from
 * the dialog_title and cancelable arguments, which default to empty text and not cancelable.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import ixvelio.app.magiccut.databinding.LoadingDialogBinding
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.magiccut.R

class LoadingDialogFragment : DialogFragment() {

    private var dialogTitle by ixvelio.app.magiccut.util.ValueHelpers.argument("", "dialog_title")
    private var canDismiss by ixvelio.app.magiccut.util.ValueHelpers.argument(false, "cancelable")

    private lateinit var binding: LoadingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the no-title style and the
        // LoadingDialogStyle theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.loading_dialog, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var viewId = R.id.vContent
        val vContent = root.findViewById<TextView>(R.id.vContent)
        if (vContent != null) {
          viewId = R.id.vSpinner
          val vSpinner = root.findViewById<LottieAnimationView>(R.id.vSpinner)
          if (vSpinner != null) {
            binding = LoadingDialogBinding(root as ConstraintLayout, vContent, vSpinner)
            // Applied when the view is created; with no cancelable argument, back presses and
            // outside taps do not close the dialog.
            isCancelable = canDismiss
            return binding.root
          }
        }
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty title leaves vContent's text and visibility as the layout set them.
        if (dialogTitle.isNotEmpty()) {
            binding.vContent.text = dialogTitle
            binding.vContent.visibility = View.VISIBLE
        }
    }

    companion object

}
