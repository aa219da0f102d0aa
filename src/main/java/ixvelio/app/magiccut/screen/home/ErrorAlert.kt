/*
 * Shows a modal error dialog with refresh and menu buttons and returns it already shown. The
 * dialog cannot be cancelled by back or by tapping outside it, so the user must choose one of the
 * two actions.
 */
package ixvelio.app.magiccut.screen.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import ixvelio.app.magiccut.R

fun showErrorAlert(context: Context, title: String, onClickRefresh: () -> Unit, onClickMenu: () -> Unit): AlertDialog =
    AlertDialog.Builder(context, R.style.MaterialDialog)
        .setTitle(title)
        .setCancelable(false)
        .setPositiveButton(R.string.alert_refresh) { _, _ -> onClickRefresh() }
        .setNegativeButton(R.string.alert_menu) { _, _ -> onClickMenu() }
        .show()
