/*
 * Plain holder for a home template item view with its container, preview frame, title and
 * thumbnail, all set once from the constructor. It is not a ViewBinding, so the root is the public
 * root field, and nothing is looked up or checked.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ixvelio.app.magiccut.screen.home.view.HomeTemplateItemView;

public final class TemplateEmptyItemBinding {
    public final HomeTemplateItemView root;
    public final ConstraintLayout container;
    public final FrameLayout previewContainer;
    public final TextView title;
    public final ImageView viewThumbnail;

    public TemplateEmptyItemBinding(HomeTemplateItemView root, ConstraintLayout container, FrameLayout previewContainer,
            TextView title, ImageView viewThumbnail) {
        this.root = root;
        this.container = container;
        this.previewContainer = previewContainer;
        this.title = title;
        this.viewThumbnail = viewThumbnail;
    }
}
