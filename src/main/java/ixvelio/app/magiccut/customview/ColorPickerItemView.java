/*
 * Shows a fixed picker icon, clipped like the palette swatches, at the end of
 * ColorEpoxyController's row; the setters only keep the click listener and icon size for the
 * getters.
 */
package ixvelio.app.magiccut.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import ixvelio.app.magiccut.R;

/** The custom-colour swatch that ends the colour row. */
public final class ColorPickerItemView extends AppCompatImageView {
    private View.OnClickListener clickListener;
    private float iconSizeDp;

    public ColorPickerItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setImageResource(R.drawable.ic_color_picker);
        // FIT_CENTER scales the icon to fit inside the view while keeping its proportions.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentDescription(context.getString(R.string.color_custom_title));
        // It uses the same OVAL provider as the swatches, so the picker and the colours share one
        // shape.
        setOutlineProvider(ColorItemView.OVAL);
        setClipToOutline(true);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public float getIconSizeDp() {
        return iconSizeDp;
    }

    public void setIconSizeDp(float iconSizeDp) {
        this.iconSizeDp = iconSizeDp;
    }
}
