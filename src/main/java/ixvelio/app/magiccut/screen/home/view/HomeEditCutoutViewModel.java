/*
 * Epoxy model for the edit-cut-out card built around HomeEditCutoutView. Setters record presence
 * in setFlags. bind stores the Uri and listener on the view, diffing against a previous model of
 * this type, and handlePostBind then pushes the stored values into the image and the root view.
 * addTo requires a Uri, and the pre- and post-bind hooks reject any change after the model is
 * added to a controller.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import hashing.HashMath;
import ixvelio.app.magiccut.databinding.EditCutoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HomeEditCutoutViewModel extends EpoxyModel implements GeneratedModel {
    public Uri uri;
    /**
     * Bit 0 marks a Uri as set, bit 1 a click listener.
     */
    public final BitSet setFlags = new BitSet(2);
    public View.OnClickListener clickListener = null;

    /** Sets the cut-out image (required, bit 0). */
    public final HomeEditCutoutViewModel uri(Uri uri) {
        // A null Uri throws here, before the flag is set or the model is mutated.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.setFlags.set(0);
        onMutation();
        this.uri = uri;
        return this;
    }

    /** Sets the click listener of the card (bit 1). */
    public final HomeEditCutoutViewModel clickListener(View.OnClickListener clickListener) {
        this.setFlags.set(1);
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        // Runs after bind has stored the fields, so the image and listener shown come from the
        // view's stored state; getUri throws if no Uri was ever stored.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        HomeEditCutoutView homeEditCutoutView = (HomeEditCutoutView) obj;
        EditCutoutBinding editCutoutBinding = homeEditCutoutView.binding;
        editCutoutBinding.cutoutImage.setImageURI(homeEditCutoutView.getUri());
        editCutoutBinding.root.setOnClickListener(homeEditCutoutView.clickListener);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the Uri is required; without it the model throws once added, while the click
        // listener may stay unset.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setUri");
        }
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        HomeEditCutoutView homeEditCutoutView = (HomeEditCutoutView) obj;
        // No comparable previous model, so both fields are copied to the view.
        if (!(previousModel instanceof HomeEditCutoutViewModel)) {
            homeEditCutoutView.setClickListener(this.clickListener);
            homeEditCutoutView.setUri(this.uri);
            return;
        }
        HomeEditCutoutViewModel homeEditCutoutViewModel = (HomeEditCutoutViewModel) previousModel;
        View.OnClickListener onClickListener = this.clickListener;
        // Listeners are compared only by being null or non-null, matching equals and hashCode; a
        // change from one non-null listener to another is not copied here.
        if (!((onClickListener == null) == (homeEditCutoutViewModel.clickListener == null))) {
            homeEditCutoutView.setClickListener(onClickListener);
        }
        Uri uri = this.uri;
        Uri otherUri = homeEditCutoutViewModel.uri;
        // The Uri is copied unless both are equal or both null; the same Uri again leaves the
        // view's field as it is.
        if (uri != null) {
            if (uri.equals(otherUri)) {
                return;
            }
        } else if (otherUri == null) {
            return;
        }
        homeEditCutoutView.setUri(this.uri);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeEditCutoutViewModel) || !super.equals(obj)) {
            return false;
        }
        HomeEditCutoutViewModel homeEditCutoutViewModel = (HomeEditCutoutViewModel) obj;
        homeEditCutoutViewModel.getClass();
        Uri uri = this.uri;
        // Two models are equal when their Uris are equal and both have or both lack a listener,
        // after the base EpoxyModel check.
        return (uri == null ? homeEditCutoutViewModel.uri == null : uri.equals(homeEditCutoutViewModel.uri)) && (this.clickListener == null) == (homeEditCutoutViewModel.clickListener == null);
    }

    @Override
    public final void bind(Object obj) {
        HomeEditCutoutView homeEditCutoutView = (HomeEditCutoutView) obj;
        homeEditCutoutView.setClickListener(this.clickListener);
        homeEditCutoutView.setUri(this.uri);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        HomeEditCutoutView homeEditCutoutView = new HomeEditCutoutView(context, null);
        // MATCH_PARENT width, WRAP_CONTENT height.
        homeEditCutoutView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return homeEditCutoutView;
    }

    @Override
    public final int hashCode() {
        int baseHash = HashMath.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Uri uri = this.uri;
        // The listener adds 1 or 0 instead of its own hash, so hashCode stays in line with equals,
        // which ignores listener identity.
        return ((baseHash + (uri != null ? uri.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Clears the listener field stored on the view when the model is unbound.
     */
    @Override
    public final void unbind(Object obj) {
        ((HomeEditCutoutView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "HomeEditCutoutViewModel_{uri_Uri=" + this.uri + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
