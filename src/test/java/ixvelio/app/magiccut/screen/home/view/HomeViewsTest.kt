package ixvelio.app.magiccut.screen.home.view

import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.d_2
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewsTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
    )
    private val parent = FrameLayout(context)

    private fun template(id: String, url: String? = null) =
        Template(id, title = id, thumbnailUrl = url, aspectRatio = AspectRatio(3, 2), background = Background())

    private val sale = HomeTemplateCategory("sale", "Sale", listOf(template("a"), template("b")), gridCol = "3", isPro = true)
    private val empty = HomeTemplateCategory("empty", "Empty")

    private fun models(controller: EpoxyController): List<EpoxyModel<*>> {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> show(model: EpoxyModel<*>): V {
        val m = model as EpoxyModel<V>
        return (m.buildView(parent) as V).also { m.bind(it) }
    }

    @Test
    fun topActionControllerBuildsTitlesAndCarouselsWithMoreLast() {
        val controller = HomeTopActionController()
        var clicked: Any? = null
        var more: HomeTemplateCategory? = null
        var picked: Template? = null
        controller.setTopActionCallback { clicked = it }
        controller.setMoreCallback { more = it }
        controller.setCallback { picked = it }
        controller.items = listOf(sale, empty)

        val built = models(controller)
        assertEquals(
            listOf(HomeTopActionModel::class, HomeTemplateTitleModel::class, HomeCarouselModel::class,
                HomeTemplateTitleModel::class, HomeCarouselModel::class),
            built.map { it::class },
        )
        // Only the last title asks for the next page.
        assertNull((built[1] as HomeTemplateTitleModel).loadMore)
        assertTrue((built[3] as HomeTemplateTitleModel).loadMore != null)
        val items = (built[2] as HomeCarouselModel).models.map { (it as HomeTemplateItemModel).template.id }
        assertEquals(listOf("a", "b", HomeTemplateUtils.MORE_ITEM_TEMPLATE.id), items)
        assertEquals(listOf(HomeTemplateUtils.MORE_ITEM_TEMPLATE.id), (built[4] as HomeCarouselModel).models.map { (it as HomeTemplateItemModel).template.id })

        val top = show<HomeTopActionView>(built[0])
        top.binding.ivTakePhoto.performClick()
        assertEquals(R.id.iv_take_photo, (clicked as View).id)

        val carousel = (built[2] as HomeCarouselModel).models.map { it as EpoxyModel<*> }
        show<HomeTemplateItemView>(carousel[1]).binding.root.performClick()
        assertEquals("b", picked?.id)
        show<HomeTemplateItemView>(carousel.last()).binding.root.performClick()
        assertSame(sale, more)
    }

    @Test
    fun titleRowShowsBadgeAndSeeAllOnlyWithTemplates() {
        val controller = HomeTopActionController()
        var seeAll: HomeTemplateCategory? = null
        var pages = 0
        controller.setSeeAllCallback { seeAll = it }
        controller.setLoadMoreCallback { pages++ }
        controller.items = listOf(sale, empty)
        val built = models(controller)

        val saleTitle = show<HomeTemplateTitleView>(built[1])
        assertEquals("Sale", saleTitle.binding.title.text.toString())
        assertEquals(View.VISIBLE, saleTitle.binding.tvBadge.visibility)
        saleTitle.binding.ivMore.performClick()
        assertSame(sale, seeAll)

        val emptyTitle = show<HomeTemplateTitleView>(built[3])
        assertEquals(View.GONE, emptyTitle.binding.ivMore.visibility)
        assertEquals(View.GONE, emptyTitle.binding.tvBadge.visibility)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pages)
    }

    @Test
    fun itemSizeFollowsColumnsAndAspectRatio() {
        val metrics = Resources.getSystem().displayMetrics
        val outer = com.bumptech.glide.f_2.F(16F)
        val inner = com.bumptech.glide.f_2.F(8F)
        val whole = (metrics.widthPixels - 2 * outer - 2 * inner) / 3F
        assertEquals(Pair(whole.toInt(), (whole / 1.5F).toInt()), HomeTemplateUtils.calculateItemSize("3", 1.5F))
        // A fractional count leaves one outer margin and ceil(count) - 1 gaps.
        val peek = (metrics.widthPixels - outer - 2 * inner) / 2.5F
        assertEquals(Pair(peek.toInt(), peek.toInt()), HomeTemplateUtils.calculateItemSize("2.5", 1F))
        assertNull(HomeTemplateUtils.calculateItemSize("three", 1F))

        val item = show<HomeTemplateItemView>(HomeTemplateItemModel(template("a"), "3", 0) {})
        assertEquals(whole.toInt(), item.binding.previewContainer.layoutParams.width)
        assertEquals((whole / 1.5F).toInt(), item.binding.previewContainer.layoutParams.height)
    }

    @Test
    fun thumbnailIsDownloadedOnceIntoTheCache() {
        d_2.p()
        var hits = 0
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { exchange ->
                hits++
                val found = exchange.requestURI.path == "/t.png"
                val body = "png".toByteArray()
                exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
                if (found) exchange.responseBody.use { it.write(body) } else exchange.close()
            }
            start()
        }
        try {
            val base = "http://localhost:${server.address.port}"
            val ok = template("ok", "$base/t.png")
            val file = d_2.x(ok.cacheThumbnailName)
            val job = LoadThumbnailJob(ok, parent, 0, {}, ok.cacheThumbnailName, file, null)
            assertEquals(Uri.fromFile(file), job.download())
            assertEquals("png", file.readText())
            // A cached thumbnail comes back at once, without a request.
            var cached: Uri? = null
            HomeTemplateUtils.loadThumbnail(parent, ok, 0) { cached = it }
            assertEquals(Uri.fromFile(file), cached)
            assertEquals(1, hits)

            val missing = template("missing", "$base/none.png")
            val missingFile = d_2.x(missing.cacheThumbnailName)
            assertNull(LoadThumbnailJob(missing, parent, 0, {}, missing.cacheThumbnailName, missingFile, null).download())
            assertTrue(!missingFile.exists())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun cutoutControllerPutsTheCutoutCardFirst() {
        val controller = HomeCutoutEpoxyController()
        var tapped: View? = null
        controller.setCutoutCallback { tapped = it }
        controller.setItems(listOf(sale))
        assertEquals(HomeTemplateTitleModel::class, models(controller).first()::class)

        val uri = Uri.parse("file:///cutout.png")
        controller.setCutoutUri(uri)
        val card = models(controller).first() as HomeEditCutoutViewModel
        assertEquals(uri, card.uri)
        val view = show<HomeEditCutoutView>(card)
        card.handlePostBind(view, 0)
        assertEquals(uri, view.getUri())
        view.binding.root.performClick()
        assertSame(view, tapped)
    }

    @Test(expected = IllegalStateException::class)
    fun cutoutCardNeedsItsImage() {
        object : EpoxyController() {
            override fun buildModels() {
                HomeEditCutoutViewModel().apply { id("cutout") }.addTo(this)
            }
        }.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
