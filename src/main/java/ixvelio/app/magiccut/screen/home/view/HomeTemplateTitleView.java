/*
 * Title row view for a template section: it inflates its layout and requires the more icon, title
 * text and badge children. It holds the title, count, badge text, more flag, click listener and
 * load-more action set from outside.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.R;

import ixvelio.app.magiccut.databinding.HomeTitleBinding;
import functions.LoadMoreAction;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class HomeTemplateTitleView extends ConstraintLayout {
    public boolean hasMore;
    /**
     * Nullable; setBadge does no null check, unlike setTitle and setCount.
     */
    public String badge;
    public View.OnClickListener clickListener;
    /**
     * Stored for callers; nothing in this class invokes it.
     */
    public LoadMoreAction loadMore;
    public final HomeTitleBinding binding;
    /**
     * title and count are never null: both start empty and their setters reject null.
     */
    public String title;
    public String count;

    public final String getBadge() {
        return this.badge;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getCount() {
        return this.count;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final LoadMoreAction getLoadMore() {
        return this.loadMore;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBadge(String str) {
        this.badge = str;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setCount(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.count = str;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setLoadMore(LoadMoreAction loadMoreAction) {
        this.loadMore = loadMoreAction;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public HomeTemplateTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.home_template_title_view, this);
        // Each lookup first records its id in missingId, so the exception below names the first
        // missing child, such as R.id.title when only the more icon exists.
        int missingId = R.id.iv_more;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.iv_more);
        if (imageView != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
            if (textView != null) {
                missingId = R.id.tv_badge;
                ImageView tvBadge = (ImageView) ViewBindings.findChildViewById(this, R.id.tv_badge);
                if (tvBadge != null) {
                    this.binding = new HomeTitleBinding(this, imageView, textView, tvBadge);
                    // Title and count get their empty defaults only on success, after the binding
                    // exists.
                    this.title = "";
                    this.count = "";
                    return;
                }
            }
        }
        // Fails with the resource name of the missing id rather than leaving binding unassigned.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
