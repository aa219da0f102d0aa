/*
 * Stateless view utilities shared by the screens: click wiring, Bundle building, showing and
 * hiding the soft keyboard through InputMethodManager, a coroutine runner tied to the fragment
 * view's STARTED state, and layout and outline tests. Tracking event names are built as a prefix
 * plus a fixed suffix. The prefix is a popup's custom name, or else the screen's simple class
 * name, so a screen class HomeFragment gives "HomeFragment_CLICK_BACK".
 */
package ixvelio.app.magiccut.util

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.Trackable
import tracking.TrackedPopup
import tracking.TrackingEvent

/** View, bundle, keyboard and tracking helpers shared by the screens. */
object ViewHelpers {

    /** Runs [action] with the clicked view on every click of [view]. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) {
        // The lambda passes on the clicked view, so one action can serve several views; a later
        // setOnClickListener replaces it.
        view.setOnClickListener { action(it) }
    }

    /** A Bundle holding the given key/value pairs. */
    @JvmStatic
    fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The back-button click event of a tracked screen. */
    @JvmStatic
    fun backClickEvent(trackable: Trackable): TrackingEvent = TrackingEvent("${trackingName(trackable)}_CLICK_BACK", Bundle())

    /** Runs [block] each time the fragment's view reaches STARTED, cancelling it when the view stops. */
    @JvmStatic
    fun repeatWhileStarted(fragment: Fragment, block: suspend CoroutineScope.() -> Unit): Job {
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so call
        // this between onCreateView and onDestroyView.
        val owner = fragment.viewLifecycleOwner
        // The outer job lives in the view's lifecycleScope and ends when the view is destroyed.
        // repeatOnLifecycle cancels block at each stop and starts a fresh run at each start.
        return owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }

    /** Hides the soft keyboard shown for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        // The safe cast means the call is skipped when the service is not an InputMethodManager.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses [view] and shows the soft keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        // Focus is requested first because the input method serves the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT marks the request as not directly asked for by the user.
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The centre of [view] in its parent's coordinates (translation included; scale and rotation keep the centre). */
    @JvmStatic
    fun centerOf(view: View): PointF = PointF(view.x + view.width / 2f, view.y + view.height / 2f)

    /** True when the outline draws nothing: the None outline or a size of zero. */
    @JvmStatic
    fun isNoOutline(outline: LayerOutline): Boolean = outline == LayerOutline.None || outline.size <= 0

    /** The name prefix of a tracked screen's events: its popup name, else its class name. */
    internal fun trackingName(trackable: Trackable): String =
        (trackable as? TrackedPopup)?.getCustomPopupName() ?: trackable.javaClass.simpleName
}
