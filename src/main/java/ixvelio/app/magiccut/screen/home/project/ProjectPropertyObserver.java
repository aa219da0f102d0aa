package ixvelio.app.magiccut.screen.home.project;

import com.airbnb.epoxy.EpoxyController;

import java.io.Serializable;

import intrinsics.Checks;
import observing.ObservedValue;
import reflection.PropertyHandle;

public final class ProjectPropertyObserver extends ObservedValue {
    public final int index;
    public final ProjectController this$0;

    /**
     * initialValue goes to ObservedValue; index and the controller are kept for afterChange.
     */
    public ProjectPropertyObserver(Serializable initialValue, ProjectController projectController, int i) {
        super(initialValue);
        this.index = i;
        this.this$0 = projectController;
    }

    // Every observed property rebuilds the controller's models when it changes.
    @Override
    public final void afterChange(PropertyHandle property, Object oldValue, Object newValue) {
        int i = this.index;
        EpoxyController controller = this.this$0;
        // index only tells the observed properties apart; every branch does the same, so a new
        // property needs no new case.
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
            default:
                Checks.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
