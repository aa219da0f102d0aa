/*
 * A promotional banner that inflates its layout and checks that each required child exists. It
 * then switches between a sale badge and body text according to a discount value.
 */
package ixvelio.app.magiccut.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ixvelio.app.magiccut.databinding.UnlockProBannerBinding

import ixvelio.app.magiccut.R

import android.view.View
import androidx.viewbinding.ViewBindings

class UnlockProBannerView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: UnlockProBannerBinding

    init {
        // Children are added to this view itself, which the lookups below then search.
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro_banner, this)
        // Look up the required children; the last id tried names the missing view
        binding = run {
            // Lookup order decides the error message: the first child not found is the one named
            // in the NullPointerException.
            var missingId = R.id.bottom_view
            val bottomView = ViewBindings.findChildViewById<View>(this, R.id.bottom_view) as FrameLayout?
            if (bottomView != null) {
                missingId = R.id.ivIcon
                val ivIcon = ViewBindings.findChildViewById<View>(this, R.id.ivIcon) as ImageView?
                if (ivIcon != null) {
                    missingId = R.id.ivUnlockProBanner
                    // ivUnlockProBanner must exist but is not kept in the binding.
                    if ((ViewBindings.findChildViewById<View>(this, R.id.ivUnlockProBanner) as AppCompatImageView?) != null) {
                        missingId = R.id.tvBody
                        val tvBody = ViewBindings.findChildViewById<View>(this, R.id.tvBody) as TextView?
                        if (tvBody != null) {
                            missingId = R.id.tvSale
                            val tvSale = ViewBindings.findChildViewById<View>(this, R.id.tvSale) as TextView?
                            if (tvSale != null) {
                                missingId = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<View>(this, R.id.tvTitle) as TextView?
                                if (tvTitle != null) {
                                    return@run UnlockProBannerBinding(this, bottomView, ivIcon, tvBody, tvSale, tvTitle)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * A positive discount shows the sale badge and hides the body, zero shows only the body, and a
     * negative value hides both; e.g. 30 shows the badge, while -5 leaves neither visible.
     */
    fun setDiscount(discount: Int) {
        binding.tvSale.isVisible = discount > 0
        // The badge text is formatted with the discount even when the badge is hidden.
        binding.tvSale.text = binding.tvSale.resources.getString(R.string.premium_plan_badge_sale_up_to, discount)

        binding.tvBody.isVisible = discount == 0
    }
}
