package base

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.dialogs.LoadingDialogFragment
import effect.ErrorEffect
import ixvelio.app.magiccut.R
import viewmodel.ViewModelOwner

/** The base of the app's activities: view set-up, then observers; a loading dialog, error and confirm dialogs. */
abstract class BaseActivity<VM : ViewModel> : AppCompatActivity(), ViewModelOwner {

    abstract val viewModel: VM

    private var loadingDialog: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupObservers()
    }

    open fun setupView() {}

    open fun setupObservers() {}

    override fun setToolbarTitle(withTitle: String, isSubTitle: Boolean) {
        if (isSubTitle) supportActionBar?.subtitle = withTitle else title = withTitle
    }

    /** Shows the loading dialog (not cancelable) unless it is already up. */
    fun showLoading(title: String? = null) {
        if (loadingDialog != null || isFinishing || supportFragmentManager.isStateSaved) return
        loadingDialog = LoadingDialogFragment().also {
            it.arguments = bundleOf("dialog_title" to title.orEmpty(), "cancelable" to false)
            it.show(supportFragmentManager, LOADING_TAG)
        }
    }

    fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /** An error dialog whose retry button runs [onRetry]. */
    fun showError(effect: ErrorEffect, message: String?, onRetry: () -> Unit) {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_title_error)
            .setMessage(message ?: getString(R.string.alert_message_error))
            .setPositiveButton(R.string.common_retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /** Asks to confirm [message]: yes runs [onConfirm], no or cancel runs [onCancel]. */
    fun showConfirmDialog(message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.common_yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_no) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    companion object {
        const val LOADING_TAG = "loading_dialog"
    }
}
