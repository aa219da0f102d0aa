/*
 * Observable delegate for BaseHomeEpoxyController properties. After ObservableProperty stores an
 * assigned value, afterChange asks the controller for a fresh model build, so the home list is
 * rebuilt from current state. The index only selects a switch case, and all five branches run the
 * same null check and rebuild.
 */
package ixvelio.app.magiccut.screen.home.view;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class BaseHomePropertyObserver<T> extends ObservableProperty<T> {
    /**
     * Set per delegated property; indexes above 3 fall into the default branch, which behaves the
     * same.
     */
    public final int index;
    public final BaseHomeEpoxyController this$0;

    public BaseHomePropertyObserver(T initialValue, BaseHomeEpoxyController baseHomeEpoxyController, int i) {
        super(initialValue);
        this.index = i;
        this.this$0 = baseHomeEpoxyController;
    }

    // Every observed property rebuilds the controller's models when it changes.
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        int i = this.index;
        EpoxyController controller = this.this$0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(property, "property");
                // The rebuild is requested even when the new value equals the old one, since
                // afterChange runs on every assignment.
                controller.requestModelBuild();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
            case 3:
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
