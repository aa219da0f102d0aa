package ixvelio.app.magiccut.screen.home.view;

import com.airbnb.epoxy.EpoxyController;

import intrinsics.Checks;
import observing.ObservedValue;
import reflection.PropertyHandle;

/**
 * Observer for HomeCutoutEpoxyController; both cases rebuild models the same way.
 */
public final class HomeCutoutPropertyObserver extends ObservedValue {
    public final int index;
    public final HomeCutoutEpoxyController this$0;

    public HomeCutoutPropertyObserver(HomeCutoutEpoxyController homeCutoutEpoxyController, int i) {
        // Unlike the other home observers, this one starts with a null value.
        super(null);
        this.index = i;
        this.this$0 = homeCutoutEpoxyController;
    }

    // Every observed property rebuilds the controller's models when it changes.
    @Override
    public final void afterChange(PropertyHandle property, Object oldValue, Object newValue) {
        int i = this.index;
        EpoxyController controller = this.this$0;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Checks.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
