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

/** The premium plans; [EXTRA_SOURCE] names the place that opened it. Its result is OK once the user is pro. */
class PremiumPlanActivity : BaseActivity<BillingViewModel>() {

    override val viewModel: BillingViewModel by lazy { ViewModelFactory(this, 4).invoke() as BillingViewModel }

    val source: String get() = intent.getStringExtra(EXTRA_SOURCE).orEmpty()

    private lateinit var status: TextView

    override fun setupView() {
        setContentView(R.layout.activity_premium_plan)
        status = findViewById(R.id.premium_status)
        TrackingEvent("PREMIUM_PLAN_VIEW", bundleOf(EXTRA_SOURCE to source)).log()
        findViewById<TextView>(R.id.premium_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.premium_continue).setOnClickListener {
            val plan = if (findViewById<RadioGroup>(R.id.premium_plans).checkedRadioButtonId == R.id.premium_plan_monthly) {
                PLAN_MONTHLY
            } else {
                PLAN_YEARLY
            }
            TrackingEvent("PREMIUM_PLAN_CLICK_CONTINUE", bundleOf(EXTRA_SOURCE to source, "plan" to plan)).log()
            viewModel.purchase(plan)
        }
    }

    override fun setupObservers() {
        viewModel.isPro.collectIn(this) { isPro ->
            if (isPro) showStatus(getString(R.string.premium_is_pro))
            setResult(if (isPro) RESULT_OK else RESULT_CANCELED)
        }
        viewModel.purchaseResult.collectIn(this) { isPro ->
            if (isPro) finish() else showStatus(getString(R.string.premium_not_available))
        }
    }

    private fun showStatus(text: String) {
        status.text = text
        status.isVisible = true
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val PLAN_MONTHLY = "magiccut_pro_monthly"
        const val PLAN_YEARLY = "magiccut_pro_yearly"

        fun newIntent(context: Context, from: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra(EXTRA_SOURCE, from)
    }
}
