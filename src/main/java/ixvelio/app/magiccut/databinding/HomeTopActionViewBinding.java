/*
 * Plain holder for the home top action frame, its three LinearLayout children and an int
 * layoutType stored as given. It does not implement ViewBinding, so the root is read from the
 * public root field.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class HomeTopActionViewBinding {
    public final FrameLayout root;
    public final LinearLayout ivPhoto;
    public final LinearLayout ivTakePhoto;
    public final LinearLayout noImageContainer;
    public final int layoutType;

    public HomeTopActionViewBinding(FrameLayout root, LinearLayout ivPhoto, LinearLayout ivTakePhoto,
            LinearLayout noImageContainer, int layoutType) {
        this.root = root;
        this.ivPhoto = ivPhoto;
        this.ivTakePhoto = ivTakePhoto;
        this.noImageContainer = noImageContainer;
        this.layoutType = layoutType;
    }
}
