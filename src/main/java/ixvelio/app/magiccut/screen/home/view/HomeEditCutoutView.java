/*
 * Card view for an edited cut-out: it inflates its layout, binds the cutout_image child and sets
 * bg_gradient_purple as its background. It only stores the image Uri and click listener;
 * HomeEditCutoutViewModel sets them in bind and then copies them into the binding in
 * handlePostBind.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.magiccut.R;

import ixvelio.app.magiccut.databinding.EditCutoutBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class HomeEditCutoutView extends ConstraintLayout {
    public final EditCutoutBinding binding;
    public View.OnClickListener clickListener;
    /**
     * Null until setUri is called; reading it through getUri before then throws.
     */
    public Uri uri;

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException naming "uri" instead of returning null.
     */
    public final Uri getUri() {
        Uri uri = this.uri;
        if (uri != null) {
            return uri;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uri");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setUri(Uri uri) {
        // Rejects null, so once set the Uri cannot be cleared through this setter.
        Intrinsics.checkNotNullParameter(uri, "<set-?>");
        this.uri = uri;
    }

    public HomeEditCutoutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.home_edit_cutout_view, this);
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.cutout_image);
        // A layout without cutout_image fails fast with a NullPointerException carrying that id's
        // resource name, rather than leaving binding unset.
        if (shapeableImageView != null) {
            this.binding = new EditCutoutBinding(this, shapeableImageView);
            setBackgroundResource(R.drawable.bg_gradient_purple);
            return;
        }
        String resourceName = getResources().getResourceName(R.id.cutout_image);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
