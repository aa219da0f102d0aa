package app.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.CustomSizeDialogFragment
import app.error.ErrorState
import app.error.LoadError
import app.error.NoNetworkError
import app.home2.HomeActivityResultListener
import context.ContextService
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.home.MainActivity
import ixvelio.app.magiccut.screen.home.home.HomeFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.screen.setting.SettingActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import repository.RemoteRepository
import template.TemplateService
import templateservice.TemplateServiceStub

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var stub: TemplateServiceStub

    @Before
    fun setUp() {
        stub = TemplateServiceStub.start(app)
    }

    @After
    fun tearDown() = stub.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun launchHome(): Pair<MainActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    private fun template(id: String, pro: Boolean = false, pick: Boolean = false) = Template(
        id, title = id, requiredPro = pro, shouldPickImage = pick,
        elements = listOf(TemplateElement(1, TemplateElement.TYPE_IMAGE, isPlaceholder = true)),
        aspectRatio = AspectRatio(100, 100), background = Background("#FFFFFF"),
    )

    private fun startedEditorTemplate(activity: Activity): Template {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LayerEditorActivity::class.java.name, intent.component?.className)
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra(LayerEditorActivity.EXTRA_TEMPLATE)!!
    }

    private fun viewModel(): ExportViewModel = ExportViewModel(
        RemoteRepository(TemplateService(NetworkClient(app))), ContextService(app),
    )

    @Test
    fun homeTutorialShowsOnceAndClosesAndMenuOpensSettings() {
        val (activity, home) = launchHome()
        assertEquals(View.GONE, home.binding.vAddPhoto.visibility)
        activity.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(View.VISIBLE, home.binding.vAddPhoto.visibility)
        assertTrue(app.getSharedPreferences("snap_edit", 0).getBoolean("IS_HOME_TUTORIAL_SHOWN", false))

        home.binding.ibMenu.performClick()
        idle()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Second screen: no tutorial; add photo opens the picker once reading photos is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val (again, home2) = launchHome()
        assertEquals(View.VISIBLE, home2.binding.vAddPhoto.visibility)
        home2.binding.vAddPhoto.performClick()
        idle()
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun removingBackgroundMakesBorderColourTransparent() {
        val source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 5 until 15) for (y in 5 until 15) setPixel(x, y, Color.RED)
        }
        val file = File(app.cacheDir, "photo.png").apply { outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val activity = Robolectric.buildActivity(
            RemovingBackgroundActivity::class.java, Intent(app, RemovingBackgroundActivity::class.java).setData(Uri.fromFile(file)),
        ).setup().get()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val data = shadowOf(activity).resultIntent.getParcelableExtra<RemovingImageData>("data")!!
        val cutout = BitmapFactory.decodeFile(data.objecturi.path)
        assertEquals(0, Color.alpha(cutout.getPixel(0, 0)))
        assertEquals(Color.RED, cutout.getPixel(10, 10))
    }

    @Test
    fun cutoutOpensChosenTemplateOrTheTemplateScreen() {
        val (activity, home) = launchHome()
        val data = RemovingImageData(Uri.parse("file:///cutout.png"))
        val result = ActivityResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        home.selectedTemplate = template("product")
        HomeActivityResultListener(home, 2).onActivityResult(result)
        val opened = startedEditorTemplate(activity)
        assertEquals("file:///cutout.png", opened.elements!!.single().imageUri)
        assertTrue(opened.id.startsWith("product_"))
        assertNull(home.selectedTemplate)

        HomeActivityResultListener(home, 2).onActivityResult(result)
        idle()
        assertEquals(R.id.homeTemplate, home.navController.currentDestination?.id)
        assertEquals(data, home.viewModel.removingImageData.value)
    }

    @Test
    fun categoriesLoadPageByPageThroughTheHomeScreen() {
        val (_, home) = launchHome()
        val vm = home.viewModel
        // The first page loads when the list is shown; the last title row asks for the next pages.
        waitUntil { vm.categories.value.size == 5 && !vm.isLoading.value }
        assertEquals(listOf("sizes", "product", "profile", "story", "quotes"), vm.categories.value.map { it.id })
        assertNull(vm.nextPage)
        home.reload()
        idle()
        assertEquals(5, vm.categories.value.size)
        val thumb = vm.categories.value.first().templates.first().thumbnailUrl!!
        assertTrue(thumb, thumb.startsWith(stub.baseUrl))
    }

    @Test
    fun failedPageIsRetriedAndOfflineGivesNoNetworkError() = runBlocking {
        val vm = viewModel()
        val errors = mutableListOf<ErrorState>()
        vm.viewModelScope.launch(Dispatchers.Unconfined) { vm.errorFlow.collect { errors += it } }
        stub.stop()
        vm.loadCategories()
        assertTrue(errors.single() is LoadError)
        assertEquals("", vm.nextPage)
        assertTrue(vm.categories.value.isEmpty())

        stub = TemplateServiceStub.start(app)
        vm.loadCategories()
        assertEquals(listOf("sizes", "product"), vm.categories.value.map { it.id })
        assertEquals("1", vm.nextPage)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        vm.loadCategories()
        assertTrue(errors.last() is NoNetworkError)
        assertEquals(2, vm.categories.value.size)
    }

    @Test
    fun choosingTemplates() {
        val (activity, home) = launchHome()
        home.selectTemplate(template("plain"))
        assertTrue(startedEditorTemplate(activity).id.matches(Regex("plain_\\d+")))

        home.selectTemplate(template("gold", pro = true))
        idle()
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)

        home.selectTemplate(template(Template.CUSTOM_SIZE_ID))
        idle()
        assertNotNull(home.childFragmentManager.fragments.firstOrNull { it is CustomSizeDialogFragment })
        home.childFragmentManager.setFragmentResult("CustomSizeDialogFragment", bundleOf("data" to AspectRatio(640, 480)))
        idle()
        val custom = startedEditorTemplate(activity)
        assertEquals(AspectRatio(640, 480), custom.aspectRatio)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        home.selectTemplate(template("needs_photo", pick = true))
        idle()
        assertEquals("needs_photo", home.selectedTemplate?.id)
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
