/*
 * Builds the settings screen. Each row gets a click handler that logs a SETTING_CLICK_ event and
 * opens an email, store, share, browser or system-settings intent. The watermark switch stores its
 * state in SettingPreferences. Pro status is fetched again on every resume, and until it returns
 * isPro stays false, so turning the watermark off is refused and the premium screen opens. open
 * catches a missing handling app, so no row's intent can crash the screen.
 */
package ixvelio.app.magiccut.screen.setting

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.dialogs.ViewBindingInflater
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.databinding.ActivitySettingBinding
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.util.isProUser
import ixvelio.app.magiccut.util.ViewHelpers
import kotlinx.coroutines.launch
import tracking.Trackable
import tracking.TrackingEvent

/**
 * The settings screen: unlock-pro banner, premium plan, watermark switch, feedback, rate, share,
 * privacy policy, privacy settings, terms and the app version.
 */
class SettingActivity : AppCompatActivity(), Trackable {

    /**
     * lazy, so the binding is built once, on first access in onCreate.
     */
    val binding by lazy { ViewBindingInflater(this, 5).invoke() as ActivitySettingBinding }

    /** Whether the user is pro, as last checked (false until the check returns). */
    var isPro = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvAppVersion.text = getString(R.string.setting_version, appVersion())
        binding.bannerUnlockPro.setDiscount(resources.getInteger(R.integer.setting_sale_discount))
        // The switch is set before its listener is attached, so the initial state does not reach
        // onWatermarkChanged.
        binding.switchWatermark.isChecked = SettingPreferences.isWatermarkOn(this)
        binding.switchWatermark.setOnCheckedChangeListener { _, checked -> onWatermarkChanged(checked) }

        ViewHelpers.onClick(binding.ibBack) {
            ViewHelpers.backClickEvent(this).log()
            finish()
        }
        ViewHelpers.onClick(binding.bannerUnlockPro) { openPremium("setting_banner") }
        ViewHelpers.onClick(binding.layoutPremiumPlan) { openPremium("setting_premium_plan") }
        ViewHelpers.onClick(binding.layoutWatermark) { binding.switchWatermark.toggle() }
        ViewHelpers.onClick(binding.layoutFeedback) {
            track("FEEDBACK")
            // ACTION_SENDTO with a bare mailto: uri leaves only email apps, and the subject
            // carries the app version.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.setting_feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.setting_feedback_subject, appVersion()))
            open(intent)
        }
        ViewHelpers.onClick(binding.layoutRate) {
            track("RATE")
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            // The store app is tried quietly first; if none takes it, the store's web page opens,
            // with a toast only if that fails too.
            if (!open(market, quiet = true)) open(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl())))
        }
        ViewHelpers.onClick(binding.layoutShare) {
            track("SHARE")
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.setting_share_text, storeUrl()))
            // A chooser is used, so the user picks the target app each time.
            open(Intent.createChooser(send, getString(R.string.setting_share)))
        }
        ViewHelpers.onClick(binding.layoutPrivacyPolicy) {
            track("PRIVACY_POLICY")
            open(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.setting_privacy_policy_url))))
        }
        ViewHelpers.onClick(binding.layoutPrivacySettings) {
            track("PRIVACY_SETTINGS")
            // Opens the system app-details page for this package.
            open(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        ViewHelpers.onClick(binding.layoutToS) {
            track("TERMS")
            open(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.setting_terms_url))))
        }
    }

    override fun onResume() {
        super.onResume()
        // The premium screen may have changed the plan: check again on each return.
        lifecycleScope.launch {
            isPro = isProUser()
            // The unlock banner shows only for users who are not pro.
            binding.bannerUnlockPro.isVisible = !isPro
        }
    }

    /** Turning the watermark off is a pro feature: for others the switch goes back on and the premium screen opens. */
    private fun onWatermarkChanged(checked: Boolean) {
        if (!checked && !isPro) {
            // Setting the switch back runs this listener again with checked true, which stores on
            // and logs WATERMARK_ON.
            binding.switchWatermark.isChecked = true
            openPremium("setting_watermark")
            return
        }
        SettingPreferences.setWatermarkOn(this, checked)
        track(if (checked) "WATERMARK_ON" else "WATERMARK_OFF")
    }

    private fun openPremium(from: String) {
        track("PREMIUM")
        // [from] goes to the premium screen, a different value for each entry point.
        startActivity(PremiumPlanActivity.newIntent(this, from))
    }

    /** Starts [intent]; when no app takes it, says so (unless [quiet]) and returns false. */
    private fun open(intent: Intent, quiet: Boolean = false): Boolean = try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        if (!quiet) Toast.makeText(this, R.string.setting_no_app, Toast.LENGTH_SHORT).show()
        false
    }

    /**
     * Every row logs SETTING_CLICK_ followed by its name, with an empty bundle.
     */
    private fun track(row: String) = TrackingEvent("SETTING_CLICK_$row", Bundle()).log()

    private fun storeUrl() = getString(R.string.setting_store_url, packageName)

    /**
     * versionName may be null, and an empty string is shown then.
     */
    private fun appVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SettingActivity::class.java)
    }
}
