/*
 * An EpoxyRecyclerView that always stacks its rows in one vertical, non-reversed column.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView

/** The vertical list of layers in the main menu. */
class EditorMainMenuEpoxyRecyclerView(context: Context, attrs: AttributeSet?) : EpoxyRecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}
