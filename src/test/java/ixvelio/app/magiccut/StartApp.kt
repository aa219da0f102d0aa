/*
 * Runs the app off-device for inspection: main drives AppLauncher through JUnitCore, and
 * AppLauncher uses Robolectric to bring up MainActivity against a local template server. It
 * replays the taps named in app.tap, then writes a PNG of the window and prints the visible views.
 * The process exit code reflects whether that run passed.
 */
package ixvelio.app.magiccut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ixvelio.app.magiccut.screen.home.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import templateservice.TemplateServiceStub
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app: `mvn -q test-compile exec:java`. JUnitCore runs [AppLauncher] under Robolectric, which
 * starts the template-service stand-in, launches MainActivity, prints what the screen shows and saves a screenshot (target/app.png).
 * -Dapp.tap=id1,id2 clicks those views in order first.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        // Failures are printed in full, since JUnitCore reports them only in the result object.
        result.failures.forEach { System.err.println(it.trace) }
        // Robolectric leaves a non-daemon main thread behind: exec:java would wait for it forever.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Not named *Test: surefire leaves it alone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun run() {
        val server = TemplateServiceStub.start(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Names are split on commas, blank entries are skipped, and each one is resolved as an id
        // in the app's package.
        System.getProperty("app.tap", "").split(',').filter { it.isNotBlank() }.forEach { name ->
            val id = activity.resources.getIdentifier(name.trim(), "id", activity.packageName)
            // Prints null when no view is found; otherwise it prints the click's return value.
            println("tap $name -> ${activity.findViewById<View>(id)?.performClick()}")
            // Idling after each tap lets its effects settle before the next tap.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val decor = activity.window.decorView
        // The decor view's current size sets the bitmap size; NATIVE graphics mode makes draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("app.png", "target/app.png"))
        // Creates the output folder if it is missing.
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${decor.width}x${decor.height} -> ${out.absolutePath}")
        dump(decor, 0)
        server.stop()
    }

    private fun dump(view: View, depth: Int) {
        // A view that is not VISIBLE ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only ids with a nonzero package byte are named, since such ids come from resources,
        // unlike generated ones; a lookup can still fail, hence runCatching.
        val id = if (view.id != View.NO_ID && (view.id ushr 24) != 0) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        } else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // A view is printed only if it has a name or text, indented two spaces per level of depth,
        // but its children are always visited.
        if (id != null || text.isNotEmpty()) println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
