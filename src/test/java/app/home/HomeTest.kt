/*
 * Robolectric tests of the home flow against a TemplateServiceStub server: launching MainActivity,
 * removing photo backgrounds, paging template categories and choosing templates. Each test
 * instance starts its own stub and tearDown stops it. UI checks go through the HomeFragment found
 * in the navigation host, and started activities are read from the activity shadow. Background
 * work is awaited with waitUntil, which polls in real time while draining the main looper.
 */
package app.home

import android.Manifest
import android.app.Activity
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
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.CustomSizeDialogFragment
import app.error.ErrorState
import app.error.LoadError
import app.error.NoNetworkError
import context.ContextService
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.data.template.TemplateElement
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.home.MainActivity
import fragmentcallback.FragmentCallback
import ixvelio.app.magiccut.screen.home.home.HomeFragment
import ixvelio.app.magiccut.screen.home.home.HomeTemplateFragment
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingImageData
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundEditorActivity
import ixvelio.app.magiccut.screen.setting.SettingActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh stub; the offline test
     * reassigns it after stopping it, which is why it is a var.
     */
    private var stub = TemplateServiceStub.start(app)

    @After
    fun tearDown() = stub.stop()

    /**
     * Advances the paused main looper by 50 ms, running every task due in that window, including
     * short delayed posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Network and image work run on other threads; polling with real sleeps lets them finish, and
     * idle delivers their results to the main thread. Gives up with "timed out" after 15 seconds.
     */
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
        // The home screen is the nav host's start destination, so it is the primary navigation
        // fragment right after setup.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    /**
     * A 100 by 100 template with one placeholder image element, the slot a cutout fills.
     */
    private fun template(id: String, pro: Boolean = false, pick: Boolean = false) = Template(
        id, requiredPro = pro, shouldPickImage = pick, aspectRatio = AspectRatio(100, 100), background = Background(),
        elements = listOf(TemplateElement(1, TemplateElement.TYPE_IMAGE, isPlaceholder = true)),
    )

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Fails unless the next launch is the layer editor, then returns the template passed to it.
     */
    @Suppress("DEPRECATION")
    private fun editorTemplate(activity: Activity): Template = started(activity).let {
        assertEquals(LayerEditorActivity::class.java.name, it.component?.className)
        it.getParcelableExtra(LayerEditorActivity.EXTRA_TEMPLATE)!!
    }

    @Test
    fun tutorialShowsOnceMenuOpensSettingsAddPhotoOpensPicker() {
        val (activity, home) = launchHome()
        // Launching asks for the notification permission and nothing else.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // The tutorial overlay hides Add photo until its close button is tapped.
        assertEquals(View.GONE, home.binding.vAddPhoto.visibility)
        activity.findViewById<View>(R.id.close).performClick()
        assertEquals(View.VISIBLE, home.binding.vAddPhoto.visibility)
        home.binding.ibMenu.performClick()
        assertEquals(SettingActivity::class.java.name, started(activity).component?.className)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A second launch shows the button at once, so the tutorial appears only the first time.
        val (again, home2) = launchHome()
        assertEquals(View.VISIBLE, home2.binding.vAddPhoto.visibility)
        home2.binding.vAddPhoto.performClick()
        assertEquals(ImagePickerActivity::class.java.name, started(again).component?.className)
    }

    @Test
    fun removingBackgroundMakesBorderColourTransparent() {
        // A white 20 by 20 image with a red 10 by 10 square at pixels 5 through 14; the corner is
        // background and pixel (10, 10) is the subject.
        val source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 5 until 15) for (y in 5 until 15) setPixel(x, y, Color.RED)
        }
        val file = File(app.cacheDir, "photo.png").apply { outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(app, RemovingBackgroundActivity::class.java).setData(Uri.fromFile(file))
        val activity = Robolectric.buildActivity(RemovingBackgroundActivity::class.java, intent).setup().get()
        // The activity finishes itself once it has set its result, so finishing marks completion.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val data = shadowOf(activity).resultIntent.getParcelableExtra<RemovingImageData>("data")!!
        // The result carries the cutout file and the original photo's Uri.
        val cutout = BitmapFactory.decodeFile(data.objecturi.path)
        assertEquals(Uri.fromFile(file), data.original)
        assertEquals(0, Color.alpha(cutout.getPixel(0, 0)))
        assertEquals(Color.RED, cutout.getPixel(10, 10))
    }

    @Test
    fun cutoutOpensChosenTemplateElseTheTemplateScreen() {
        val (activity, home) = launchHome()
        val data = RemovingImageData(Uri.parse("file:///cutout.png"), original = Uri.parse("file:///photo.png"))
        val result = ActivityResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        // With a template already chosen, the cutout goes straight into its placeholder and the
        // choice is cleared.
        home.selectedTemplate = template("product")
        HomeActivityResultListener(home, 2).onActivityResult(result)
        val opened = editorTemplate(activity)
        assertEquals("file:///cutout.png", opened.elements!!.single().imageUri)
        assertNull(home.selectedTemplate)

        // With none chosen, the same result opens the template screen and keeps the cutout in the
        // shared view model.
        HomeActivityResultListener(home, 2).onActivityResult(result)
        idle()
        assertEquals(R.id.homeTemplate, home.navController.currentDestination?.id)
        assertEquals(data, home.viewModel.removingImageData.value)
        val templates = home.parentFragmentManager.primaryNavigationFragment as HomeTemplateFragment
        // Callback kind 24 on the template screen opens the background editor with the original
        // photo.
        FragmentCallback(templates, 24).invoke(templates.requireView())
        assertEquals(data.original, started(activity).getParcelableExtra<Uri>(RemoveBackgroundEditorActivity.EXTRA_ORIGINAL))
    }

    @Test
    fun categoriesLoadPageByPage() {
        val (_, home) = launchHome()
        val vm = home.viewModel
        // The first page loads when the list shows; scrolling to the last title row loads the next ones.
        val list = home.getRecyclerView()
        // Each poll scrolls to the current last row, so pages keep loading until the last one has
        // arrived and loading has stopped.
        waitUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            vm.categories.value.size == 5 && !vm.isLoading.value
        }
        assertEquals(listOf("sizes", "product", "profile", "story", "quotes"), vm.categories.value.map { it.id })
        assertNull(vm.nextPage)
        // Reloading replaces rather than appends: there are still five categories.
        home.reload()
        idle()
        assertEquals(5, vm.categories.value.size)
        // Thumbnail URLs point at the stub's own server.
        assertTrue(vm.categories.value[0].templates[0].thumbnailUrl!!.startsWith(stub.baseUrl))
        home.navigateToCategory(vm.categories.value[1])
        idle()
        assertEquals(R.id.categoryFragment, home.navController.currentDestination?.id)
        assertEquals(3, home.requireActivity().findViewById<RecyclerView>(R.id.category_list).adapter!!.itemCount)
    }

    @Test
    fun failedPageIsRetriedAndOfflineGivesNoNetworkError() = runBlocking {
        // Built by hand on the real repository chain, so each load can be driven directly.
        val vm = ExportViewModel(RemoteRepository(TemplateService(NetworkClient(app))), ContextService(app))
        val errors = mutableListOf<ErrorState>()
        // Unconfined runs the collector without dispatching, so an emitted error is recorded
        // before loadCategories returns.
        vm.viewModelScope.launch(Dispatchers.Unconfined) { vm.errorFlow.collect { errors += it } }
        // With the server down, the first page fails with a LoadError.
        stub.stop()
        vm.loadCategories()
        assertTrue(errors.single() is LoadError)
        assertEquals("", vm.nextPage)

        // Once the server is restarted, the same call loads the first page, two categories, and
        // advances nextPage to "1".
        stub = TemplateServiceStub.start(app)
        vm.loadCategories()
        assertEquals(listOf("sizes", "product"), vm.categories.value.map { it.id })
        assertEquals("1", vm.nextPage)

        // With no active network, the load reports NoNetworkError and keeps the two categories
        // already loaded.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        vm.loadCategories()
        assertTrue(errors.last() is NoNetworkError)
        assertEquals(2, vm.categories.value.size)
    }

    @Test
    fun choosingTemplates() {
        val (activity, home) = launchHome()
        home.selectTemplate(template("plain"))
        // A free template opens the editor on a copy whose id is the original id plus an
        // underscore and digits.
        assertTrue(editorTemplate(activity).id.matches(Regex("plain_\\d+")))

        home.selectTemplate(template("gold", pro = true))
        assertEquals(PremiumPlanActivity::class.java.name, started(activity).component?.className)

        // The custom-size template asks for a size first; the dialog's result then opens the
        // editor at 640 by 480.
        home.selectTemplate(template(Template.CUSTOM_SIZE_ID))
        idle()
        assertTrue(home.childFragmentManager.fragments.any { it is CustomSizeDialogFragment })
        home.childFragmentManager.setFragmentResult("CustomSizeDialogFragment", bundleOf("data" to AspectRatio(640, 480)))
        idle()
        assertEquals(AspectRatio(640, 480), editorTemplate(activity).aspectRatio)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // A template that needs a photo is remembered while the picker opens.
        home.selectTemplate(template("needs_photo", pick = true))
        assertEquals("needs_photo", home.selectedTemplate?.id)
        assertEquals(ImagePickerActivity::class.java.name, started(activity).component?.className)
    }
}
