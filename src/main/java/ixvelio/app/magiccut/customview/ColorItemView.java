/*
 * Hosts the inflated color_item_view layout and clips its colour circle to an oval. The setters
 * store the colour, click listener, selection and icon size for the getters without touching the
 * child views.
 */
package ixvelio.app.magiccut.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.databinding.ColorItemBinding;

/** One colour swatch: a circle of the colour, with two rings when selected. */
public final class ColorItemView extends FrameLayout {
    public final ColorItemBinding binding;
    private String color;
    private View.OnClickListener clickListener;
    private boolean itemSelected;
    private float iconSizeDp;

    public ColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as root attaches the layout's children to it, which is what
        // lets ColorItemBinding.bind(this) find them.
        LayoutInflater.from(context).inflate(R.layout.color_item_view, this);
        binding = ColorItemBinding.bind(this);
        binding.colorCircle.setOutlineProvider(OVAL);
        // Clipping follows the outline, so the circle stays round whatever its drawable draws.
        binding.colorCircle.setClipToOutline(true);
    }

    static final ViewOutlineProvider OVAL = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // The oval is rebuilt from the current bounds at each call, so it follows size
            // changes; a non-square view gives an ellipse.
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    };

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public float getIconSizeDp() {
        return iconSizeDp;
    }

    public void setIconSizeDp(float iconSizeDp) {
        this.iconSizeDp = iconSizeDp;
    }
}
