/*
 * Template card view: it inflates its layout, requires four children (container, preview, title,
 * thumbnail) and keeps them in a binding. It also holds the Template, grid column text, optional
 * maximum dimension and click listener set from outside. A spacing of 24 dp is converted to pixels
 * once, in the constructor.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.data.template.Template;

import ixvelio.app.magiccut.databinding.TemplateEmptyItemBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class HomeTemplateItemView extends ConstraintLayout {
    public final TemplateEmptyItemBinding binding;
    /**
     * Null until setItem is called; getItem throws before then.
     */
    public Template item;
    /**
     * Non-null text, empty after construction.
     */
    public String gridCol;
    /**
     * May be null; unlike the other text setter, setMaxDimension does no null check.
     */
    public String maxDimension;
    public View.OnClickListener clickListener;
    /**
     * Computed once in the constructor from 24 dp, so it follows the screen density at creation.
     */
    public final int spacingPx;

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getGridCol() {
        return this.gridCol;
    }

    public final Template getItem() {
        Template template = this.item;
        if (template != null) {
            return template;
        }
        // Throws UninitializedPropertyAccessException naming "item" when no Template has been set.
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final String getMaxDimension() {
        return this.maxDimension;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setGridCol(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.gridCol = str;
    }

    public final void setItem(Template template) {
        // Rejects null, so getItem can fail only for an item that was never set.
        Intrinsics.checkNotNullParameter(template, "<set-?>");
        this.item = template;
    }

    public final void setMaxDimension(String str) {
        this.maxDimension = str;
    }

    public HomeTemplateItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.home_template_empty_item_view, this);
        // missingId always holds the id being looked up, so the exception at the end names the
        // first child not found; a missing title names R.id.title.
        int missingId = R.id.container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(this, R.id.container);
        if (constraintLayout != null) {
            missingId = R.id.preview_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.preview_container);
            if (frameLayout != null) {
                missingId = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                if (textView != null) {
                    missingId = R.id.view_thumbnail;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.view_thumbnail);
                    if (imageView != null) {
                        this.binding = new TemplateEmptyItemBinding(this, constraintLayout, frameLayout, textView, imageView);
                        // Defaults are set only after every child is found.
                        this.gridCol = "";
                        this.spacingPx = ixvelio.app.magiccut.util.UiHelpers.dpToPx(24.0f);
                        return;
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
