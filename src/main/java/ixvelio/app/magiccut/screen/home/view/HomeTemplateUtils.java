/*
 * Shared helpers for template items: a constant Template for an item_more entry, and a size
 * calculation that splits the screen width into grid columns. Thumbnail loading uses a cached file
 * when present and otherwise starts a background job.
 */
package ixvelio.app.magiccut.screen.home.view;

import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import java.io.File;

import ixvelio.app.magiccut.data.template.AspectRatio;
import ixvelio.app.magiccut.data.template.Background;
import ixvelio.app.magiccut.data.template.Template;

import dispatch.DispatcherProvider;
import extensions.ViewScopes;
import functions.ThumbnailCallback;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class HomeTemplateUtils {
    /**
     * Built with item_more, a 1:1 AspectRatio and a default Background; every other field is null.
     */
    public static final Template MORE_ITEM_TEMPLATE = new Template("item_more", null, null, null, null, null, null, new AspectRatio(1, 1), new Background(), null, null);

    public static Pair<Integer, Integer> calculateItemSize(String gridCol, float aspectRatio) {
        Intrinsics.checkNotNullParameter(gridCol, "gridCol");
        // Non-numeric column text makes the method return null instead of a size.
        Float columns = StringsKt.toFloatOrNull(gridCol);
        if (columns != null) {
            float columnCount = columns;
            // For a screen 1080 px wide at density 3 with "2": 1080 - 2*48 - 1*24 = 960, /2 = 480
            // wide, and ratio 0.75 gives 640 high; "2.5" uses one margin: (1080 - 48 - 2*24) / 2.5
            // = 393.6, cut to 393.
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            int outerSpacing = ixvelio.app.magiccut.util.UiHelpers.dpToPx(16.0F);
            int innerSpacing = ixvelio.app.magiccut.util.UiHelpers.dpToPx(8.0F);
            // two outer margins for a whole column count, one otherwise
            float itemWidth = (widthPixels - (columnCount == (int) columnCount ? 2 : 1) * outerSpacing
                    - ((float) Math.ceil(columnCount) - 1) * innerSpacing) / columnCount;
            return new Pair<>((int) itemWidth, (int) (itemWidth / aspectRatio));
        }
        return null;
    }

    public static void loadThumbnail(View view, Template template, int i, ThumbnailCallback thumbnailCallback) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(template, "templateItem");
        String cacheThumbnailName = template.getCacheThumbnailName();
        File cachedFile = ixvelio.app.magiccut.util.ThumbnailCache.file(cacheThumbnailName);
        // A cached thumbnail is delivered at once on the calling thread as a file Uri; otherwise
        // LoadThumbnailJob runs on the background dispatcher in the view's scope, given the cache
        // name and target file.
        if (cachedFile.exists()) {
            Uri uri = Uri.fromFile(cachedFile);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
            thumbnailCallback.invoke(uri);
        } else {
            BuildersKt.launch(ViewScopes.viewLifecycleScope(view), DispatcherProvider.background, CoroutineStart.DEFAULT, new LoadThumbnailJob(template, view, i, thumbnailCallback, cacheThumbnailName, cachedFile, null));
        }
    }
}
