/*
 * Builds the colour row with Epoxy. buildModels emits one ColorItemModel per PALETTE entry and a
 * final ColorPickerItemModel, and marks the swatch that sameColor matches to selectedItem. A
 * swatch tap or a confirmed custom colour goes through select, which stores the selection,
 * requests a rebuild and then calls the callbacks. setSelectedItem alone moves the mark without
 * reporting anything.
 */
package ixvelio.app.magiccut.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.epoxy.EpoxyController;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ixvelio.app.magiccut.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The colour row of the layer menus: one swatch per palette colour (transparent first), then the
 * custom-colour swatch. A tap selects the colour and passes it ("#RRGGBB", "#00000000" for
 * transparent) to the callbacks. selectedItem null = none selected.
 */
public final class ColorEpoxyController extends EpoxyController {
    public static final String TRANSPARENT = "#00000000";
    /**
     * The list order is the swatch order, and the transparent entry keeps its alpha digits so it
     * stays distinct from black.
     */
    public static final List<String> PALETTE = Arrays.asList(
            TRANSPARENT, "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#FF9800", "#FFEB3B",
            "#8BC34A", "#4CAF50", "#00BCD4", "#2196F3", "#3F51B5", "#8E4BFF", "#795548");
    public static final float ICON_SIZE_DP = 32f;

    private Function1<? super String, Unit> callbacks;
    /**
     * A value outside PALETTE, such as a custom colour, leaves every palette swatch unselected.
     */
    private String selectedItem;

    public void setCallbacks(Function1<? super String, Unit> callbacks) {
        this.callbacks = callbacks;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        requestModelBuild();
    }

    /** Same colour, whatever the case or the #RGB/#RRGGBB spelling; transparent only matches transparent. */
    public static boolean sameColor(String a, String b) {
        if (a == null || b == null) return false;
        if (a.equalsIgnoreCase(b)) return true;
        try {
            // Both sides parse to ARGB ints, so "#000000" and "#FF000000" match (both 0xFF000000)
            // while "#00000000" does not.
            return Color.parseColor(a) == Color.parseColor(b);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Selects [color] and reports it, as a tap on its swatch does. */
    public void select(String color) {
        setSelectedItem(color);
        if (callbacks != null) callbacks.invoke(color);
    }

    @Override
    protected void buildModels() {
        for (String color : PALETTE) {
            ColorItemModel model = new ColorItemModel();
            // Ids built from the colour stay the same across rebuilds, so Epoxy rebinds only the
            // swatches whose selection changed.
            model.id("color_" + color);
            model.setColor(color);
            model.setItemSelected(sameColor(color, selectedItem));
            model.setIconSizeDp(ICON_SIZE_DP);
            model.setClickListener(v -> select(color));
            model.addTo(this);
        }
        ColorPickerItemModel picker = new ColorPickerItemModel();
        picker.id("color_picker");
        picker.setIconSizeDp(ICON_SIZE_DP);
        picker.setClickListener(v -> showCustomColorDialog(v.getContext()));
        picker.addTo(this);
    }

    /** Asks for a custom "#RRGGBB"; a colour that does not parse is ignored. */
    private void showCustomColorDialog(Context context) {
        EditText input = new EditText(context);
        input.setHint("#RRGGBB");
        input.setSingleLine(true);
        // Nine characters fit "#AARRGGBB", the longest form normalize accepts.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        // Transparent is not pre-filled, because if it were confirmed as is, normalize would turn
        // "#00000000" into opaque "#000000".
        if (selectedItem != null && !TRANSPARENT.equals(selectedItem)) input.setText(selectedItem);
        new AlertDialog.Builder(context)
                .setTitle(R.string.color_custom_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String color = normalize(input.getText().toString());
                    // An unparsable entry closes the dialog with nothing selected or reported.
                    if (color != null) select(color);
                })
                .show();
    }

    /** "#RRGGBB" of a typed colour ("#" optional), or null when it is not one. */
    public static String normalize(String typed) {
        String text = typed.trim();
        // "ff8800" becomes "#ff8800", while a name such as "red" becomes "#red" and fails to
        // parse.
        if (!text.startsWith("#")) text = "#" + text;
        try {
            int color = Color.parseColor(text);
            // Masking to 24 bits drops alpha: "#80ff8800" parses to 0x80FF8800 and comes out as
            // "#FF8800".
            return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
