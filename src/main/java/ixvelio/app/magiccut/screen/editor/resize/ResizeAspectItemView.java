/*
 * Displays one option in the resize screen's option list and holds the state that a list model
 * assigns to it: the template, the column setting, the maximum dimension, the selected flag and
 * the click listener. The constructor inflates the layout into the view and binds it. The setters
 * only store values, and the getters return them.
 */
package ixvelio.app.magiccut.screen.editor.resize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.data.template.Template;
import ixvelio.app.magiccut.databinding.ResizeAspectItemBinding;

/**
 * One size option of the resize screen: the ratio's shape (or the original icon) and its name.
 * getItem throws until setItem ran with a template; gridCol reads "" until set.
 */
public final class ResizeAspectItemView extends ConstraintLayout {
    public final ResizeAspectItemBinding binding;
    private Template item;
    private String gridCol;
    private String maxDimension;
    private boolean itemSelected;
    private View.OnClickListener clickListener;

    public ResizeAspectItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as the root attaches the layout's views to it, so bind(this)
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.resize_aspect_item_view, this);
        binding = ResizeAspectItemBinding.bind(this);
    }

    public Template getItem() {
        // Throwing instead of returning null means a read of the item before setItem fails at
        // once.
        if (item == null) throw new IllegalStateException("item is not set");
        return item;
    }

    public void setItem(Template item) {
        this.item = item;
    }

    public String getGridCol() {
        return gridCol == null ? "" : gridCol;
    }

    public void setGridCol(String gridCol) {
        this.gridCol = gridCol;
    }

    public String getMaxDimension() {
        return maxDimension;
    }

    public void setMaxDimension(String maxDimension) {
        this.maxDimension = maxDimension;
    }

    public boolean getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
