package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;

/**
 * Binding of home_top_action_view (merged into a HomeTopActionView). Written by hand; layoutType is the
 * layout kind the view passes (3).
 */
public final class HomeTopActionViewBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final LinearLayout ivPhoto;
    @NonNull public final LinearLayout ivTakePhoto;
    @NonNull public final LinearLayout noImageContainer;
    public final int layoutType;

    public HomeTopActionViewBinding(@NonNull FrameLayout root, @NonNull LinearLayout ivPhoto,
            @NonNull LinearLayout ivTakePhoto, @NonNull LinearLayout noImageContainer, int layoutType) {
        this.root = root;
        this.ivPhoto = ivPhoto;
        this.ivTakePhoto = ivTakePhoto;
        this.noImageContainer = noImageContainer;
        this.layoutType = layoutType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeTopActionViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_photo;
            LinearLayout ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) break missingId;
            id = R.id.iv_take_photo;
            LinearLayout ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivTakePhoto == null) break missingId;
            id = R.id.no_image_container;
            LinearLayout noImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (noImageContainer == null) break missingId;
            return new HomeTopActionViewBinding((FrameLayout) rootView, ivPhoto, ivTakePhoto, noImageContainer, 3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
