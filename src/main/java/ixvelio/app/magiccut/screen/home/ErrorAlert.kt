package ixvelio.app.magiccut.screen.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ixvelio.app.magiccut.R

/** An error alert that must be answered: refresh runs [onClickRefresh], menu runs [onClickMenu]. */
fun showErrorAlert(
    context: Context,
    title: String,
    onClickRefresh: () -> Unit,
    onClickMenu: () -> Unit,
): AlertDialog = AlertDialog.Builder(context, R.style.MaterialDialog)
    .setTitle(title)
    .setCancelable(false)
    .setPositiveButton(R.string.alert_refresh) { _, _ -> onClickRefresh() }
    .setNegativeButton(R.string.alert_menu) { _, _ -> onClickMenu() }
    .show()
