package ixvelio.app.magiccut.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.home.view.HomeTemplateTitleView;

/** Binding of home_template_title_view (merged into a HomeTemplateTitleView). Written by hand. */
public final class HomeTitleBinding implements ViewBinding {
    @NonNull public final HomeTemplateTitleView root;
    @NonNull public final ImageView ivMore;
    @NonNull public final TextView title;
    @NonNull public final ImageView tvBadge;

    public HomeTitleBinding(@NonNull HomeTemplateTitleView root, @NonNull ImageView ivMore, @NonNull TextView title,
            @NonNull ImageView tvBadge) {
        this.root = root;
        this.ivMore = ivMore;
        this.title = title;
        this.tvBadge = tvBadge;
    }

    @Override
    @NonNull
    public HomeTemplateTitleView getRoot() {
        return root;
    }

    @NonNull
    public static HomeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.tv_badge;
            ImageView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) break missingId;
            return new HomeTitleBinding((HomeTemplateTitleView) rootView, ivMore, title, tvBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
