/*
 * Robolectric tests of the home screen's Epoxy lists and thumbnail loading. Each test feeds a
 * controller and idles the main looper through models() so the queued build has run. It then
 * inflates and binds single models with show() and clicks their views to see which callback gets
 * what. Thumbnails come from a throwaway HttpServer on the loopback address.
 */
package ixvelio.app.magiccut.screen.home.view

import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.magiccut.util.ThumbnailCache
import ixvelio.app.magiccut.util.UiHelpers
import com.sun.net.httpserver.HttpServer
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.HomeTemplateCategory
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewsTest {
    private val parent = FrameLayout(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light),
    )
    /**
     * The title mirrors the id and the 3:2 ratio is 1.5; with no url there is nothing to download.
     */
    private fun template(id: String, url: String? = null) =
        Template(id, title = id, thumbnailUrl = url, aspectRatio = AspectRatio(3, 2), background = Background())
    private val sale = HomeTemplateCategory("sale", "Sale", listOf(template("a"), template("b")), gridCol = "3", isPro = true)
    private val empty = HomeTemplateCategory("empty", "Empty")

    /**
     * Idling first runs the model build the controller queued on the main looper; copyOfModels
     * then reads the adapter's finished list.
     */
    private fun models(controller: EpoxyController): List<EpoxyModel<*>> {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels
    }

    /**
     * Builds and binds a model's view under parent with no RecyclerView; show() calls only bind,
     * so where handlePostBind matters the test calls it itself.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> show(model: Any?): V {
        val m = model as EpoxyModel<V>
        return (m.buildView(parent) as V).also { m.bind(it) }
    }

    private fun ids(carousel: EpoxyModel<*>) = (carousel as HomeCarouselModel).models.map { (it as HomeTemplateItemModel).template.id }

    @Test
    fun homeListHasTopActionsThenTitlesAndCarouselsWithMoreLast() {
        val controller = HomeTopActionController()
        var clicked: Any? = null
        var more: HomeTemplateCategory? = null
        var picked: Template? = null
        var seeAll: HomeTemplateCategory? = null
        var pages = 0
        // Each callback only stores what it got, and load-more counts its calls, so the asserts
        // can tell which callback a click reached.
        controller.setTopActionCallback { clicked = it }
        controller.setMoreCallback { more = it }
        controller.setCallback { picked = it }
        controller.setSeeAllCallback { seeAll = it }
        controller.setLoadMoreCallback { pages++ }
        controller.items = listOf(sale, empty)
        val built = models(controller)
        assertEquals(
            listOf(HomeTopActionModel::class, HomeTemplateTitleModel::class, HomeCarouselModel::class,
                HomeTemplateTitleModel::class, HomeCarouselModel::class),
            built.map { it::class },
        )
        // The more item ends every carousel, so sale gives a, b, more and the empty category gives
        // more alone.
        val more1 = HomeTemplateUtils.MORE_ITEM_TEMPLATE.id
        assertEquals(listOf("a", "b", more1), ids(built[2]))
        assertEquals(listOf(more1), ids(built[4]))

        show<HomeTopActionView>(built[0]).binding.ivTakePhoto.performClick()
        assertEquals(R.id.iv_take_photo, (clicked as View).id)
        val carousel = (built[2] as HomeCarouselModel).models
        show<HomeTemplateItemView>(carousel[1]).binding.root.performClick()
        assertEquals("b", picked?.id)
        // The trailing more item reports its whole category through the more callback, not a
        // template through the pick callback.
        show<HomeTemplateItemView>(carousel.last()).binding.root.performClick()
        assertSame(sale, more)

        val saleTitle = show<HomeTemplateTitleView>(built[1])
        assertEquals("Sale", saleTitle.binding.title.text.toString())
        assertEquals(View.VISIBLE, saleTitle.binding.tvBadge.visibility)
        saleTitle.binding.ivMore.performClick()
        assertSame(sale, seeAll)
        // Only the last title row asks for the next page; an empty category has no see-all.
        assertEquals(0, pages)
        val emptyTitle = show<HomeTemplateTitleView>(built[3])
        assertEquals(View.GONE, emptyTitle.binding.ivMore.visibility)
        // pages is read only after idling, so a load-more request posted to the looper while
        // binding this last title is counted; before that it stood at 0.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pages)
    }

    @Test
    fun itemSizeFollowsColumnsAndAspectRatio() {
        // Floats are truncated only at the end: on a 320 px screen at density 1, (320 - 32 - 16) /
        // 3 = 90.67 gives 90 wide, and 90.67 / 1.5 = 60.4 gives 60 tall.
        val width = Resources.getSystem().displayMetrics.widthPixels
        val whole = (width - 2 * UiHelpers.dpToPx(16F) - 2 * UiHelpers.dpToPx(8F)) / 3F
        assertEquals(Pair(whole.toInt(), (whole / 1.5F).toInt()), HomeTemplateUtils.calculateItemSize("3", 1.5F))
        // A fractional count leaves one outer margin.
        val peek = (width - UiHelpers.dpToPx(16F) - 2 * UiHelpers.dpToPx(8F)) / 2.5F
        assertEquals(Pair(peek.toInt(), peek.toInt()), HomeTemplateUtils.calculateItemSize("2.5", 1F))
        assertNull(HomeTemplateUtils.calculateItemSize("three", 1F))
        // The item view sizes its preview from the model's grid value and the template's 1.5
        // ratio, so it must match the first case above.
        val item = show<HomeTemplateItemView>(HomeTemplateItemModel(template("a"), "3", 0) {})
        assertEquals(whole.toInt(), item.binding.previewContainer.layoutParams.width)
        assertEquals((whole / 1.5F).toInt(), item.binding.previewContainer.layoutParams.height)
    }

    @Test
    fun thumbnailIsDownloadedOnceIntoTheCache() {
        // Cleared so that a file left by an earlier run cannot answer the first load without a
        // request.
        ThumbnailCache.clear()
        var hits = 0
        // Port 0 picks a free port. The handler counts every request and sends three bytes for
        // /t.png, else a 404 with no body (length -1).
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits++
            val found = exchange.requestURI.path == "/t.png"
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) 3 else -1)
            if (found) exchange.responseBody.write("png".toByteArray())
            exchange.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val ok = template("ok", "$base/t.png")
            val file = ThumbnailCache.file(ok.cacheThumbnailName)
            var loaded: Uri? = null
            HomeTemplateUtils.loadThumbnail(parent, ok, 0) { loaded = it }
            // Up to 300 rounds of a 10 ms sleep and a looper idle, about three seconds, for the
            // callback to be posted and run.
            repeat(300) { if (loaded == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
            assertEquals(Uri.fromFile(file), loaded)
            assertEquals("png", file.readText())
            var cached: Uri? = null
            // This call is read without polling, and hits stays 1, so the answer came from the
            // cached file.
            HomeTemplateUtils.loadThumbnail(parent, ok, 0) { cached = it }
            assertEquals(Uri.fromFile(file), cached)
            assertEquals(1, hits)
            val missing = template("missing", "$base/none.png")
            val missingFile = ThumbnailCache.file(missing.cacheThumbnailName)
            // A 404 must give null from download and leave no file in the cache.
            assertNull(LoadThumbnailJob(missing, parent, 0, {}, "m", missingFile, null).download())
            assertEquals(false, missingFile.exists())
        } finally {
            // In finally so that a failed assert still frees the port.
            server.stop(0)
        }
    }

    @Test
    fun cutoutCardComesFirstOnceItsImageIsSet() {
        val controller = HomeCutoutEpoxyController()
        var tapped: View? = null
        controller.setCutoutCallback { tapped = it }
        controller.setItems(listOf(sale))
        assertEquals(HomeTemplateTitleModel::class, models(controller).first()::class)
        val uri = Uri.parse("file:///cutout.png")
        // Only once a cutout uri is set is the edit card built ahead of the categories.
        controller.setCutoutUri(uri)
        val card = models(controller).first() as HomeEditCutoutViewModel
        val view = show<HomeEditCutoutView>(card)
        card.handlePostBind(view, 0)
        assertEquals(uri, view.getUri())
        view.binding.root.performClick()
        assertSame(view, tapped)
    }

    @Test(expected = IllegalStateException::class)
    fun cutoutCardNeedsItsImage() {
        // A bare controller adds the card with no uri. The build runs on idle, so the expected
        // IllegalStateException is thrown out of idle() below.
        object : EpoxyController() {
            override fun buildModels() = HomeEditCutoutViewModel().apply { id("cutout") }.addTo(this)
        }.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
