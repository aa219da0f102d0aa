/*
 * Observable delegate for HomeCutoutEpoxyController properties that starts at null and, after each
 * assignment, requests a model build so the controller redraws from the new value.
 */
package ixvelio.app.magiccut.screen.home.view;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class HomeCutoutPropertyObserver<T> extends ObservableProperty<T> {
    /**
     * Selects a branch only; index 0 and any other value run the same null check and rebuild.
     */
    public final int index;
    public final HomeCutoutEpoxyController this$0;

    public HomeCutoutPropertyObserver(HomeCutoutEpoxyController homeCutoutEpoxyController, int i) {
        super(null);
        this.index = i;
        this.this$0 = homeCutoutEpoxyController;
    }

    // Every observed property rebuilds the controller's models when it changes.
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int i = this.index;
        // The rebuild is requested on every assignment, including one that stores the same value
        // again.
        EpoxyController controller = this.this$0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
