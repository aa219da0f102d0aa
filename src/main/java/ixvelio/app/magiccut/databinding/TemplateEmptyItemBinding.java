package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.home.view.HomeTemplateItemView;

/** Binding of home_template_empty_item_view (merged into a HomeTemplateItemView). Written by hand. */
public final class TemplateEmptyItemBinding implements ViewBinding {
    @NonNull public final HomeTemplateItemView root;
    @NonNull public final ConstraintLayout container;
    @NonNull public final FrameLayout previewContainer;
    @NonNull public final TextView title;
    @NonNull public final ImageView viewThumbnail;

    public TemplateEmptyItemBinding(@NonNull HomeTemplateItemView root, @NonNull ConstraintLayout container,
            @NonNull FrameLayout previewContainer, @NonNull TextView title, @NonNull ImageView viewThumbnail) {
        this.root = root;
        this.container = container;
        this.previewContainer = previewContainer;
        this.title = title;
        this.viewThumbnail = viewThumbnail;
    }

    @Override
    @NonNull
    public HomeTemplateItemView getRoot() {
        return root;
    }

    @NonNull
    public static TemplateEmptyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.preview_container;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.view_thumbnail;
            ImageView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (viewThumbnail == null) break missingId;
            return new TemplateEmptyItemBinding((HomeTemplateItemView) rootView, container, previewContainer, title, viewThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
