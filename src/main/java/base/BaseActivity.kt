/*
 * Base activity: onCreate calls setupView before setupObservers, so observers start after the
 * views exist; it also keeps one loading dialog and shows retry and confirm dialogs.
 */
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

    fun showLoading(title: String? = null) {
        // At most one loading dialog; none is shown while finishing or after state is saved,
        // because committing a fragment then throws.
        if (loadingDialog != null || isFinishing || supportFragmentManager.isStateSaved) return
        loadingDialog = LoadingDialogFragment().also {
            // A null title is passed as an empty string, so the dialog always finds a string under
            // "dialog_title".
            it.arguments = bundleOf("dialog_title" to title.orEmpty(), "cancelable" to false)
            it.show(supportFragmentManager, "loading_dialog")
        }
    }

    fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        // Cleared so the next showLoading can show a new dialog.
        loadingDialog = null
    }

    fun showError(effect: ErrorEffect, message: String?, onRetry: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_title_error)
            .setMessage(message ?: effect.message)
            .setPositiveButton(R.string.common_retry) { _, _ -> onRetry() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    fun showConfirmDialog(message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
