/*
 * Pairs a HomeEditCutoutView with its cutout image. It does not implement ViewBinding, so there is
 * no getRoot and the root is read from the public root field.
 */
package ixvelio.app.magiccut.databinding;

import com.google.android.material.imageview.ShapeableImageView;
import ixvelio.app.magiccut.screen.home.view.HomeEditCutoutView;

public final class EditCutoutBinding {
    public final HomeEditCutoutView root;
    public final ShapeableImageView cutoutImage;

    public EditCutoutBinding(HomeEditCutoutView root, ShapeableImageView cutoutImage) {
        this.root = root;
        this.cutoutImage = cutoutImage;
    }
}
