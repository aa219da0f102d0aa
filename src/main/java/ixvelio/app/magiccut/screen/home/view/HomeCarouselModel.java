/*
 * Epoxy model describing a carousel on the home screen that owns a HomeCarouselRecyclerView built
 * in code. Builder-style setters record which attributes were given in setFlags. Binding against a
 * previous model of this type pushes only changed padding, view-count settings and nested models,
 * while the single-argument bind applies everything through bindView. The pre- and post-bind hooks
 * reject mutation after the model is added, and addTo refuses a model whose nested models were
 * never set.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import hashing.HashMath;

public final class HomeCarouselModel extends EpoxyModel implements GeneratedModel {
    public List models;
    /**
     * One bit per attribute, as read by bind and bindView: 0 models, 1 padding, 3 views on screen,
     * 4 initial prefetch count, 5 padding resource, 6 padding in dp.
     */
    public final BitSet setFlags = new BitSet(7);
    public Carousel.Padding padding = null;
    /**
     * -1 is the value handed to setPaddingDp when no other padding option is set.
     */
    public int paddingDp = -1;

    /** Sets the carousel's models (required, bit 0). */
    public final HomeCarouselModel models(List<? extends EpoxyModel<?>> models) {
        // onMutation runs before the field write so Epoxy can reject changes to a model already
        // added to a controller.
        this.setFlags.set(0);
        onMutation();
        this.models = models;
        return this;
    }

    /** Sets padding and item spacing (bit 1); it replaces paddingDp. */
    public final HomeCarouselModel padding(Carousel.Padding padding) {
        // Padding options are exclusive: setting this clears the resource and dp bits and resets
        // paddingDp to -1, so bind and bindView choose padding.
        this.setFlags.set(1);
        this.setFlags.clear(5);
        this.setFlags.clear(6);
        onMutation();
        this.paddingDp = -1;
        this.padding = padding;
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        // Throws if the model's state changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Only bit 0 is checked, so passing a null list to models(...) still counts as set; a
        // model that never called it throws IllegalStateException.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        HomeCarouselRecyclerView homeCarouselRecyclerView = (HomeCarouselRecyclerView) obj;
        // Without a previous HomeCarouselModel there is nothing to diff against, so every
        // attribute is applied.
        if (!(previousModel instanceof HomeCarouselModel)) {
            bindView(homeCarouselRecyclerView);
            return;
        }
        HomeCarouselModel homeCarouselModel = (HomeCarouselModel) previousModel;
        BitSet bitSet = this.setFlags;
        BitSet previousFlags = homeCarouselModel.setFlags;
        // Explicit padding wins: it is pushed when the previous model had none or when the two
        // Padding values differ; two equal Padding objects skip setPadding.
        if (bitSet.get(1)) {
            if (previousFlags.get(1)) {
                Carousel.Padding currentPadding = this.padding;
                if (currentPadding != null ? !currentPadding.equals(homeCarouselModel.padding) : homeCarouselModel.padding != null) {
                    homeCarouselRecyclerView.setPadding(this.padding);
                }
            } else {
                homeCarouselRecyclerView.setPadding(this.padding);
            }
        } else if (!bitSet.get(5)) {
            if (bitSet.get(6)) {
                if (this.paddingDp != homeCarouselModel.paddingDp) {
                    homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
                }
            } else if (previousFlags.get(1) || previousFlags.get(5) || previousFlags.get(6)) {
                homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
            }
        }
        if (bitSet.get(3)) {
            if (Float.compare(0.0f, 0.0f) != 0) {
                homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
            }
        } else if (!bitSet.get(4) && (previousFlags.get(3) || previousFlags.get(4))) {
            homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
        }
        // Nested models are replaced unless both lists are equal or both null; a previous [a, b]
        // and a current [a, b] leave the carousel untouched.
        List list = this.models;
        List otherModels = homeCarouselModel.models;
        if (list != null) {
            if (list.equals(otherModels)) {
                return;
            }
        } else if (otherModels == null) {
            return;
        }
        homeCarouselRecyclerView.setModels(this.models);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals covers the base EpoxyModel state such as the id; the rest compares models,
        // padding and paddingDp, the same fields hashCode mixes in.
        if (!(obj instanceof HomeCarouselModel) || !super.equals(obj)) {
            return false;
        }
        HomeCarouselModel homeCarouselModel = (HomeCarouselModel) obj;
        homeCarouselModel.getClass();
        List list = this.models;
        if (list == null ? homeCarouselModel.models != null : !list.equals(homeCarouselModel.models)) {
            return false;
        }
        Carousel.Padding currentPadding = this.padding;
        if (currentPadding == null ? homeCarouselModel.padding != null : !currentPadding.equals(homeCarouselModel.padding)) {
            return false;
        }
        if (Float.compare(0.0f, 0.0f) != 0) {
            return false;
        }
        return this.paddingDp == homeCarouselModel.paddingDp;
    }

    @Override
    public final void bind(Object obj) {
        bindView((HomeCarouselRecyclerView) obj);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        HomeCarouselRecyclerView homeCarouselRecyclerView = new HomeCarouselRecyclerView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content.
        homeCarouselRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return homeCarouselRecyclerView;
    }

    @Override
    public final int hashCode() {
        // Starts from the super hash, then folds in models, padding and paddingDp by multiplying
        // by 31, matching the fields equals compares so equal models hash alike.
        int baseHash = HashMath.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List list = this.models;
        int modelsHash = (baseHash + (list != null ? list.hashCode() : 0)) * 31;
        Carousel.Padding currentPadding = this.padding;
        return (((((modelsHash + (currentPadding != null ? currentPadding.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + this.paddingDp;
    }

    @Override
    public final int getDefaultLayout() {
        // Throws because this model creates its view in buildView and has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // The first argument is Epoxy's total span count, so the carousel takes a whole row in a
        // grid.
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

    @Override
    public final void unbind(Object obj) {
        EpoxyRecyclerView recyclerView = (HomeCarouselRecyclerView) obj;
        // Clears the carousel's contents when the model is unbound.
        recyclerView.clear();
    }

    public final void bindView(HomeCarouselRecyclerView homeCarouselRecyclerView) {
        BitSet bitSet = this.setFlags;
        // Padding precedence for a full bind: explicit padding, then resource padding with id 0,
        // then paddingDp; with no option set, the else branch still applies paddingDp, by default
        // -1.
        if (bitSet.get(1)) {
            homeCarouselRecyclerView.setPadding(this.padding);
        } else if (bitSet.get(5)) {
            homeCarouselRecyclerView.setPaddingRes(0);
        } else if (bitSet.get(6)) {
            homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
        } else {
            homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
        }
        homeCarouselRecyclerView.setHasFixedSize(false);
        if (bitSet.get(3)) {
            homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
        } else if (bitSet.get(4)) {
            homeCarouselRecyclerView.setInitialPrefetchItemCount(0);
        } else {
            homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
        }
        homeCarouselRecyclerView.setModels(this.models);
    }

    @Override
    public final String toString() {
        return "HomeCarouselModel_{models_List=" + this.models + ", padding_Padding=" + this.padding + ", hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int=" + this.paddingDp + "}" + super.toString();
    }
}
