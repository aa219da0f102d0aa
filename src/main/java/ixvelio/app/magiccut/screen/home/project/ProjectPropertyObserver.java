/*
 * Observable delegate for ProjectController properties: once a new value is stored, it asks the
 * Epoxy controller to rebuild its models so the list reflects the change. Every case of the index
 * switch does the same check and rebuild, so one class can back several properties.
 */
package ixvelio.app.magiccut.screen.home.project;

import com.airbnb.epoxy.EpoxyController;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ProjectPropertyObserver<T> extends ObservableProperty<T> {
    /**
     * Picks a switch case; every case, including the default, requests the same rebuild.
     */
    public final int index;
    public final ProjectController this$0;

    public ProjectPropertyObserver(T initialValue, ProjectController projectController, int i) {
        super(initialValue);
        this.index = i;
        this.this$0 = projectController;
    }

    // Every observed property rebuilds the controller's models when it changes.
    @Override
    public final void afterChange(KProperty<?> property, T oldValue, T newValue) {
        int i = this.index;
        EpoxyController controller = this.this$0;
        switch (i) {
            case 0:
                // Throws if Kotlin passes a null property reference, before any rebuild is
                // requested; ObservableProperty calls afterChange on every assignment, even when
                // the new value equals the old one.
                Intrinsics.checkNotNullParameter(property, "property");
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
            default:
                Intrinsics.checkNotNullParameter(property, "property");
                controller.requestModelBuild();
                return;
        }
    }
}
