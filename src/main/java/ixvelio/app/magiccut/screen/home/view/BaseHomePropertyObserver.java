package ixvelio.app.magiccut.screen.home.view;

import com.airbnb.epoxy.EpoxyController;

import homestate.HomeState;
import intrinsics.Checks;
import observing.ObservedValue;
import reflection.PropertyHandle;

/**
 * Observer that rebuilds a BaseHomeEpoxyController; its starting value is a HomeState.
 */
public final class BaseHomePropertyObserver extends ObservedValue {
    public final int index;
    public final BaseHomeEpoxyController this$0;

    public BaseHomePropertyObserver(HomeState initialValue, BaseHomeEpoxyController baseHomeEpoxyController, int i) {
        super(initialValue);
        this.index = i;
        this.this$0 = baseHomeEpoxyController;
    }

    // Every observed property rebuilds the controller's models when it changes.
    @Override
    public final void afterChange(PropertyHandle property, Object oldValue, Object newValue) {
        int i = this.index;
        EpoxyController controller = this.this$0;
        // The four numbered cases and the default all act the same, so index never changes the
        // outcome.
        switch (i) {
            case 0:
                Checks.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 1:
                Checks.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 2:
                Checks.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 3:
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
