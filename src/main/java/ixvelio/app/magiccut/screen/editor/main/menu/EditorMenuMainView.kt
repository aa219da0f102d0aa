/*
 * Hosts the editor's main menu: insert, resize and add-text buttons above an Epoxy-backed list of
 * layers. The constructor inflates the layout, builds the binding from the looked-up children and
 * attaches the lazily created controller to the list, so the controller already exists once
 * construction ends. Button clicks are passed to the nullable callback properties when they
 * happen, so those properties may be set after construction. Inserting, drag reordering and
 * swiping all act on the same controller and list.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import callbacks.ActionCallback
import callbacks.ValueConsumer
import com.airbnb.epoxy.EpoxyTouchHelper
import ixvelio.app.magiccut.databinding.EditorMenuMainBinding
import extensions.viewLifecycleScope
import ixvelio.app.magiccut.util.ViewHelpers
import kotlinx.coroutines.launch
import editormenu.EditorMenuItem as Layer
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView
import ixvelio.app.magiccut.screen.editor.main.menu.main.ImageLayerModel
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerDragCallbacks
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerSwipeCallbacks
import ixvelio.app.magiccut.screen.editor.main.menu.main.TextLayerModel

class EditorMenuMainView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: EditorMenuMainBinding

    /**
     * Owns the layer list data; it is public so callers can read or change the same layers that
     * addLayerAt and the drag helper work on.
     */
    val layerItemController: EditorMainMenuEpoxyController by lazy {
        EditorMainMenuEpoxyController()
    }

    /**
     * Read on each click, so a null value leaves the matching button doing nothing.
     */
    var insertCallback: ActionCallback? = null
    var resizeCallback: ActionCallback? = null
    var addTextCallback: ActionCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this)

        // Looks up a required child of the inflated layout, failing with the view's resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val btnAddText = requireChild(R.id.btn_add_text) as LayerActionItemView
        val btnInsert = requireChild(R.id.btn_insert) as LayerActionItemView
        val btnResize = requireChild(R.id.btn_resize) as LayerActionItemView
        val layoutAction = requireChild(R.id.layout_action) as LinearLayout
        val rcvLayer = requireChild(R.id.rcv_layer) as EditorMainMenuEpoxyRecyclerView
        binding = EditorMenuMainBinding(this, btnAddText, btnInsert, btnResize, layoutAction, rcvLayer, 4)
        rcvLayer.setController(layerItemController)
        ViewHelpers.onClick(btnInsert) {
            insertCallback?.invoke()
        }
        ViewHelpers.onClick(btnResize) {
            resizeCallback?.invoke()
        }
        ViewHelpers.onClick(btnAddText) {
            addTextCallback?.invoke()
        }
    }

    fun addLayerAt(layer: Layer, index: Int?) {
        // A null or out-of-range index falls back to 0, and the range includes items.size, so
        // appending is allowed. With 3 layers, index 3 stays 3, while 5, -1 or null become 0.
        val realIndex = if (index in 0..layerItemController.items.size) index ?: 0 else 0
        layerItemController.addLayer(layer, realIndex)
        // Bring the newly added layer into view
        viewLifecycleScope(this).launch {
            // The scroll target is the same realIndex passed to addLayer, so the list scrolls to
            // where the layer was placed.
            binding.rcvLayer.smoothScrollToPosition(realIndex)
        }
    }

    fun setDraggingListener(callback: ActionCallback) {
        val recyclerView = binding.rcvLayer
        // Dragging reorders only image and text layer rows in a vertical list; the callback runs
        // through LayerDragCallbacks, which is also given the controller.
        EpoxyTouchHelper.initDragging(layerItemController)
            .withRecyclerView(recyclerView)
            .forVerticalList()
            .withTargets(ImageLayerModel::class.java, TextLayerModel::class.java)
            .andCallbacks(LayerDragCallbacks(layerItemController) { callback.invoke() })
    }

    fun setSwipeLeftListener(callback: ValueConsumer<Layer>) {
        val recyclerView = binding.rcvLayer
        // Swipes in either horizontal direction on image or text layer rows pass the layer
        // supplied by LayerSwipeCallbacks to the consumer.
        EpoxyTouchHelper.initSwiping(recyclerView)
            .leftAndRight()
            .withTargets(ImageLayerModel::class.java, TextLayerModel::class.java)
            .andCallbacks(LayerSwipeCallbacks { callback.invoke(it) })
    }
}
