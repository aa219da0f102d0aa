/*
 * Top action row for the home screen: it inflates its layout, requires three LinearLayout children
 * (photo, take-photo and no-image container) and keeps them in a binding. The click listener is
 * only stored here, for callers to read or replace.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ixvelio.app.magiccut.R;

import ixvelio.app.magiccut.databinding.HomeTopActionViewBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class HomeTopActionView extends FrameLayout {
    public final HomeTopActionViewBinding binding;
    /**
     * Null until set from outside; the constructor attaches it to no child.
     */
    public View.OnClickListener clickListener;

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public HomeTopActionView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.home_top_action_view, this);
        // missingId tracks the child being looked up, so a failure names the first absent one,
        // such as R.id.iv_take_photo if only iv_photo is found.
        int missingId = R.id.iv_photo;
        LinearLayout ivPhoto = (LinearLayout) ViewBindings.findChildViewById(this, R.id.iv_photo);
        if (ivPhoto != null) {
            missingId = R.id.iv_take_photo;
            LinearLayout ivTakePhoto = (LinearLayout) ViewBindings.findChildViewById(this, R.id.iv_take_photo);
            if (ivTakePhoto != null) {
                missingId = R.id.no_image_container;
                LinearLayout noImageContainer = (LinearLayout) ViewBindings.findChildViewById(this, R.id.no_image_container);
                if (noImageContainer != null) {
                    this.binding = new HomeTopActionViewBinding(this, ivPhoto, ivTakePhoto, noImageContainer, 3);
                    return;
                }
            }
        }
        // Throws a NullPointerException with that resource name instead of leaving binding unset.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
