/*
 * Runs one of three main-activity actions, chosen by index, as a one-argument function. Index 0
 * opens the project screen and dismisses the hint snackbar. Index 1 shows or hides the bottom
 * navigation from a Boolean argument. Any other index takes a project list. If that list has
 * exactly one entry and the first-project flag is not set in shared preferences, it sets the flag,
 * builds a custom top-aligned snackbar whose click runs index 0, and starts a coroutine that
 * dismisses the snackbar later.
 */
package app.home

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import ixvelio.app.magiccut.MagicCutApplication
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.databinding.HomeSaveFirstProjectSnackBarBinding
import ixvelio.app.magiccut.screen.home.MainActivity

class MainActivityActionLambda(private val activity: MainActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (index) {
            0 -> with(activity) {
                navControllerLazy.value.navigate(R.id.projectFragment, null)
                if (hintSnackbar.isShown) {
                    hintSnackbar.dismiss()
                }
            }
            1 -> {
                // arg must be a non-null Boolean here, and false uses GONE, so the navigation also
                // gives up its layout space.
                val isVisibleBottomNav = arg as Boolean
                activity.binding.bottomNavigation.visibility = if (!isVisibleBottomNav) View.GONE else View.VISIBLE
            }
            else -> with(activity) {
                (arg as List<*>?)?.let { projectList ->

                    if (projectList.size == 1) {

                        // Shows the first-project hint only once
                        if (!MagicCutApplication.getInstance().getSharedPreferences("snap_edit", 0)
                                .getBoolean("IS_FIRST_PROJECT_SHOWN", false)
                        ) {
                            // The flag is written before the snackbar is built, so the hint is not
                            // offered again, even for a later one-project list.
                            MagicCutApplication.getInstance().getSharedPreferences("snap_edit", 0).edit()
                                .putBoolean("IS_FIRST_PROJECT_SHOWN", true).apply()

                            val binding = HomeSaveFirstProjectSnackBarBinding.inflate(layoutInflater)
                            val snackBar = binding.root
                            // The snackbar's own background is made transparent, so only the
                            // inflated layout is visible.
                            hintSnackbar.view.setBackgroundColor(Color.TRANSPARENT)
                            binding.tvTitle.text = SpannedString(SpannableStringBuilder().apply {
                                val text = getString(R.string.home_save_first_project)
                                append(text)
                                // Colours the last 14 characters of the string, so the string must
                                // be at least 14 characters long or setSpan fails; for a
                                // 40-character text the span covers 26 to 40.
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            this@with,
                                            R.color.purple_400
                                        )
                                    ),
                                    text.length - 14, text.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            })
                            val snack = hintSnackbar.view as Snackbar.SnackbarLayout
                            // A 60 dp top padding, together with the TOP gravity set below, places
                            // the hint just below the top edge of the screen.
                            snack.setPadding(0, ixvelio.app.magiccut.util.UiHelpers.dpToPx(60f), 0, 0)
                            // Tapping the hint runs the same action as index 0, which opens
                            // projects and dismisses the hint.
                            ixvelio.app.magiccut.util.ViewHelpers.onClick(snackBar, MainActivityActionLambda(this, 0))

                            // Added at child index 0, so it is drawn behind the snackbar's default
                            // children.
                            snack.addView(snackBar, 0)
                            (snack.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP

                            hintSnackbar.show()
                            // The coroutine waits eight seconds and then dismisses the hint if it
                            // is still shown, and lifecycleScope cancels it if the activity is
                            // destroyed.
                            lifecycleScope.launch {
                                premiumCheckCoroutine(this@with)
                            }
                        }
                    }
                }
            }
        }
    }
}
