/*
 * Base pager adapter that repeats its item list many times over and drives a ViewPager2 through
 * those copies on a timer.
 */
package ixvelio.app.magiccut.customview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.delay

abstract class LoopingPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int {
        // Three items give 207 pages; an empty list gives 0, so autoScrollLoop returns at once.
        return if (items.isEmpty()) 0 else items.size * 69
    }

    /**
     * Suspends without end; it stops only when the calling coroutine is cancelled during delay.
     */
    suspend fun autoScrollLoop(viewPager: ViewPager2, delayMillis: Long) {
        if (itemCount == 0) return

        // Start at the third copy of the items and wrap back to it before the last copies
        val startIndex = items.size * 2
        val endIndex = items.size * 67
        viewPager.setCurrentItem(startIndex, false)
        delay(delayMillis)
        while (true) {
            val current = viewPager.currentItem
            // With 3 items the pager steps 6, 7, … 200 and then jumps back to 6; a page outside
            // that range also resets to 6.
            val nextIndex = if (current in startIndex..(endIndex - 2)) current + 1 else startIndex
            viewPager.setCurrentItem(nextIndex, true)
            delay(delayMillis)
        }
    }
}
