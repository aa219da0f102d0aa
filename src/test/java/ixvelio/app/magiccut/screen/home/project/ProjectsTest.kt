package ixvelio.app.magiccut.screen.home.project

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.home.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import store.ProjectStore

@RunWith(RobolectricTestRunner::class)
class ProjectsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = ProjectStore(app)
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun project(id: String) = Template(id, title = id, aspectRatio = AspectRatio(3, 4), background = Background("#FF0000"))

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            looper.idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun openProjects(): Pair<MainActivity, RecentProjectFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = R.id.projectFragment
        looper.idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as RecentProjectFragment
    }

    private fun RecentProjectFragment.cells(): RecyclerView = binding.rcvList.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }

    @Test
    fun storeKeepsNewestFirstAndDeletes() {
        store.save(project("a")); Thread.sleep(2); store.save(project("b"))
        assertEquals(listOf("b", "a"), store.load().map { it.id })
        store.delete("b")
        assertEquals(listOf("a"), store.load().map { it.id })
    }

    @Test
    fun gridSelectModeDeleteAndBack() {
        store.save(project("a")); store.save(project("b"))
        val (activity, fragment) = openProjects()
        waitFor { fragment.cells().adapter?.itemCount == 2 }
        fragment.binding.select.performClick()
        assertEquals(View.VISIBLE, fragment.binding.layoutMenu.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.INVISIBLE, fragment.binding.layoutMenu.visibility)
        assertEquals(R.id.projectFragment, activity.navControllerLazy.value.currentDestination?.id)
        fragment.binding.select.performClick()
        fragment.binding.selectAll.isChecked = true
        assertTrue(fragment.binding.delete.isEnabled)
        fragment.binding.delete.performClick()
        waitFor { fragment.binding.layoutDeleted.visibility == View.VISIBLE }
        waitFor { store.load().isEmpty() }
        looper.idleFor(600, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, fragment.binding.layoutDeleted.visibility)
    }

    @Test
    fun popupDuplicatesAndTapOpensEditor() {
        store.save(project("a"))
        val (activity, fragment) = openProjects()
        waitFor { fragment.cells().childCount == 1 }
        fragment.cells().getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<TextView>(R.id.tv_duplicate).performClick()
        waitFor { store.load().size == 2 }
        waitFor { fragment.cells().childCount == 2 }
        fragment.cells().getChildAt(0).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LayerEditorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun firstProjectHintShowsOnceOpensProjectsAndHides() {
        store.save(project("a"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.secondaryBinding.isShown }
        assertTrue(app.getSharedPreferences("snap_edit", 0).getBoolean("IS_FIRST_PROJECT_SHOWN", false))
        (activity.secondaryBinding.view as android.view.ViewGroup).getChildAt(0).performClick()
        looper.idle()
        assertEquals(R.id.projectFragment, activity.navControllerLazy.value.currentDestination?.id)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(1, TimeUnit.SECONDS)
        assertFalse(again.secondaryBinding.isShown)
    }

    @Test
    fun hintHidesAfterEightSeconds() {
        store.save(project("a"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.secondaryBinding.isShown }
        looper.idleFor(9, TimeUnit.SECONDS)
        assertFalse(activity.secondaryBinding.isShown)
    }

    @Test
    fun fetchErrorShowsRefreshAlert() {
        File(app.filesDir, "projects").writeText("not a folder")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.text == app.getString(R.string.alert_refresh) }
    }
}
