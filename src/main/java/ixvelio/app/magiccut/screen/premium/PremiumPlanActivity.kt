/*
 * Shows the premium plans and buys the selected one through BillingViewModel, logging
 * PREMIUM_PLAN_VIEW with the source during setup. The activity result is set from isPro on every
 * emission. A successful purchase closes the screen, and a failed one shows the not-available
 * status.
 */
package ixvelio.app.magiccut.screen.premium

import android.content.Context
import android.content.Intent
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.util.collectIn
import base.BaseActivity
import billing.BillingViewModel
import ixvelio.app.magiccut.R
import tracking.TrackingEvent
import viewmodel.ViewModelFactory

/** The premium plans, opened from [source]; its result is OK once the user is pro. */
class PremiumPlanActivity : BaseActivity<BillingViewModel>() {
    override val viewModel by lazy { ViewModelFactory(this, 4).invoke() as BillingViewModel }

    /**
     * Empty when the intent has no "source" extra.
     */
    val source: String get() = intent.getStringExtra("source").orEmpty()

    private val status by lazy { findViewById<TextView>(R.id.premium_status) }

    override fun setupView() {
        setContentView(R.layout.activity_premium_plan)
        TrackingEvent("PREMIUM_PLAN_VIEW", bundleOf("source" to source)).log()
        // Closing leaves with whatever result the last isPro emission set.
        findViewById<TextView>(R.id.premium_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.premium_continue).setOnClickListener {
            // Any selection other than the monthly button, including no selection at all, buys the
            // yearly product.
            val monthly = findViewById<RadioGroup>(R.id.premium_plans).checkedRadioButtonId == R.id.premium_plan_monthly
            viewModel.purchase(if (monthly) "magiccut_pro_monthly" else "magiccut_pro_yearly")
        }
    }

    override fun setupObservers() {
        viewModel.isPro.collectIn(this) { isPro ->
            if (isPro) showStatus(R.string.premium_is_pro)
            // Set on every emission, so the result is the last pro state seen before the screen
            // closes.
            setResult(if (isPro) RESULT_OK else RESULT_CANCELED)
        }
        viewModel.purchaseResult.collectIn(this) { isPro -> if (isPro) finish() else showStatus(R.string.premium_not_available) }
    }

    private fun showStatus(text: Int) {
        status.setText(text)
        status.isVisible = true
    }

    companion object {
        /**
         * Stores from in the "source" extra that source reads back.
         */
        fun newIntent(context: Context, from: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra("source", from)
    }
}
