/*
 * Carousel built in code with no attribute set; returning null from getSnapHelperFactory leaves it
 * without a snap helper.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

import kotlin.jvm.internal.Intrinsics;

public final class HomeCarouselRecyclerView extends Carousel {
    @Override
    public Carousel.SnapHelperFactory getSnapHelperFactory() {
        return null;
    }

    public HomeCarouselRecyclerView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
