/*
 * Robolectric tests for four custom views: the search box's callbacks, the progress view's saved
 * state, the pro banner's sale label and the looping pager adapter. Each test builds its view
 * inside one plain activity, which is created once per test instance. It then drives the view
 * through real calls such as editor actions, clicks, and hierarchy state save and restore, idling
 * the main looper where needed. The tests assert only on what the view exposes.
 */
package ixvelio.app.magiccut.customview

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ixvelio.app.magiccut.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    /**
     * Built and set up once per test instance; tests that need layout call setContentView on it
     * before driving the view.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun searchViewSearchesAndClears() {
        val search = SearchView(activity, null)
        activity.setContentView(search)
        val seen = mutableListOf<String>()
        var searched: String? = null
        // Both listeners are assigned before the text changes, so every edit is recorded,
        // including the one made by clearing.
        search.textChangeListener = { seen += it }
        search.performSearch = { searched = it }
        val input = search.findViewById<EditText>(R.id.edt_input)
        input.setText("cat")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("cat", searched)
        // Clearing empties the text and fires the text listener again, so seen ends as "cat" then
        // "".
        search.findViewById<View>(R.id.ic_clear).performClick()
        assertEquals("", search.text)
        assertEquals(listOf("cat", ""), seen)
    }

    @Test
    fun progressViewKeepsProgressAcrossStateSave() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.pvProgress, "40").build()
        val saved = SparseArray<Parcelable>()
        // The id matters: hierarchy state is stored under view id 7, and the restored view must
        // carry the same id to find its Bundle.
        ProgressView(activity, attrs).apply { id = 7 }.saveHierarchyState(saved)
        assertEquals(40, (saved[7] as Bundle).getInt("progress"))
        // Created with no attributes, so a progress of 40 after restore can only come from the
        // saved Bundle.
        val restored = ProgressView(activity, null).apply { id = 7 }
        restored.restoreHierarchyState(saved)
        val again = SparseArray<Parcelable>()
        restored.saveHierarchyState(again)
        assertEquals(40, (again[7] as Bundle).getInt("progress"))
    }

    @Test
    fun unlockProBannerShowsSaleOnlyForADiscount() {
        val banner = UnlockProBannerView(activity, null)
        val sale = banner.findViewById<TextView>(R.id.tvSale)
        val body = banner.findViewById<View>(R.id.tvBody)
        // A discount of 0 hides the sale label and shows the body, while 30 swaps them and fills
        // the label with the percentage.
        banner.setDiscount(0)
        assertFalse(sale.visibility == View.VISIBLE)
        assertTrue(body.visibility == View.VISIBLE)
        banner.setDiscount(30)
        assertEquals("Up to 30% off", sale.text.toString())
        assertTrue(sale.visibility == View.VISIBLE)
        assertFalse(body.visibility == View.VISIBLE)
    }

    /**
     * Minimal adapter with full-size blank pages and no binding, since only item counts and
     * positions are checked.
     */
    private class Pages : LoopingPagerAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun loopingPagerRepeatsItemsAndWrapsTheAutoScroll() {
        val adapter = Pages()
        assertEquals(0, adapter.itemCount)
        adapter.items = listOf("a", "b", "c")
        // Three items give 207 pages, which is 69 passes over the list, while an empty list gives
        // none.
        assertEquals(207, adapter.itemCount)
        val pager = ViewPager2(activity).also { it.adapter = adapter }
        activity.setContentView(pager, ViewGroup.LayoutParams(300, 300))
        val scope = CoroutineScope(Dispatchers.Main)
        // autoScrollLoop suspends on the main dispatcher, so the looper calls below step it
        // forward.
        scope.launch { adapter.autoScrollLoop(pager, 1000) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // The first idle puts the pager at page 6, a multiple of the item count, before any delay
        // has passed.
        assertEquals(6, pager.currentItem)
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(7, pager.currentItem)
        // Jumping near the end, to page 200, shows that the next step wraps back to page 6 rather
        // than running past the last of the 207 pages.
        pager.setCurrentItem(200, false)
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(6, pager.currentItem)
        // Cancelling the scope stops the endless loop so it does not keep running after the test.
        scope.cancel()
    }
}
