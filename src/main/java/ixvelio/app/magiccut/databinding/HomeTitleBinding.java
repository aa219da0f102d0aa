/*
 * Plain holder for a home template title view and its more icon, title text and badge icon. Unlike
 * the ViewBinding classes, it exposes the root as a public field instead of through getRoot.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import ixvelio.app.magiccut.screen.home.view.HomeTemplateTitleView;

public final class HomeTitleBinding {
    public final HomeTemplateTitleView root;
    public final ImageView ivMore;
    public final TextView title;
    public final ImageView tvBadge;

    public HomeTitleBinding(HomeTemplateTitleView root, ImageView ivMore, TextView title, ImageView tvBadge) {
        this.root = root;
        this.ivMore = ivMore;
        this.title = title;
        this.tvBadge = tvBadge;
    }
}
