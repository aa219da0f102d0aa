package ixvelio.app.magiccut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.home.view.HomeEditCutoutView;

/** Binding of home_edit_cutout_view (merged into a HomeEditCutoutView). Written by hand. */
public final class EditCutoutBinding implements ViewBinding {
    @NonNull public final HomeEditCutoutView root;
    @NonNull public final ShapeableImageView cutoutImage;

    public EditCutoutBinding(@NonNull HomeEditCutoutView root, @NonNull ShapeableImageView cutoutImage) {
        this.root = root;
        this.cutoutImage = cutoutImage;
    }

    @Override
    @NonNull
    public HomeEditCutoutView getRoot() {
        return root;
    }

    @NonNull
    public static EditCutoutBinding bind(@NonNull View rootView) {
        int id = R.id.cutout_image;
        ShapeableImageView cutoutImage = ViewBindings.findChildViewById(rootView, id);
        if (cutoutImage != null) {
            return new EditCutoutBinding((HomeEditCutoutView) rootView, cutoutImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
