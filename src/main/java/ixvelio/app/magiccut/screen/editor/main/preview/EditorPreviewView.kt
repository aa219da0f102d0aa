/*
 * Hosts the editor's layer views, draws a selection frame (the bounder) and a floating object menu
 * around the selected layer, and feeds touches to a MultiTouchListener. The init block keeps
 * per-gesture state in local variables shared by the listener's selection, start, move and end
 * callbacks. When a gesture ends, it reports the layer id with its before and after transforms
 * through onTransformListener. showObjectMenu and updateBounder both recompute geometry from the
 * layer's center, scale and rotation, so they are re-run after transforms, selection and size
 * changes. addLayerItem sets each new layer's view id to its layerId, which the findViewById
 * lookups here rely on.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat


import ixvelio.app.magiccut.screen.editor.main.preview.layer.ImageLayerView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.TextLayerView

import editorstate.EditorState
import editorstate.LayerState

import ixvelio.app.magiccut.util.UiHelpers

import ixvelio.app.magiccut.databinding.EditorPreviewViewBinding

import kotlinx.coroutines.launch

import ixvelio.app.magiccut.util.ViewHelpers
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout

import editormenu.EditorMenuItem as LayerItem

import extensions.viewLifecycleScope

class EditorPreviewView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    companion object {
        const val VIEW_ID_MISSING: Int = 0
    }

    private val binding: EditorPreviewViewBinding
    /**
     * Assigned inside init after binding exists; clearSelection at the end of init reads it, so
     * the assignment must come first.
     */
    private lateinit var multiTouchListener: MultiTouchListener

    var deleteCallback: ((View) -> Unit)? = null
    var editCallback: ((View) -> Unit)? = null
    /**
     * Receives the layer view and the menu's more button that was tapped.
     */
    var moreCallback: ((View, View) -> Unit)? = null

    private val bounderView: View
        get() = binding.viewBounder
    private val objectMenuView: View
        get() = binding.menuContainer

    val layerContainerView: LayerLayout
        get() = binding.layerContainer


    init {
        LayoutInflater.from(context).inflate(R.layout.editor_preview_view, this)
        binding = EditorPreviewViewBinding.bind(this)

        // Trạng thái của lần chạm hiện tại, dùng chung giữa các callback bên dưới
        var startTransform: LayerTransformInfo? = null
        var lastTransform: LayerTransformInfo? = null
        var touchedView: View? = null
        var startLayerId: Int? = null
        // Set only by the move callback, so a touch that never moves does not fire
        // onTransformListener.
        var isTransformed = false

        // The arguments after context are the selection handler, then the start, move and end
        // callbacks. The start callback reads touchedView, so the handler must run before it for
        // the right layer to be captured.
        multiTouchListener = MultiTouchListener(
            context,
            LayerSelectionHandler(this) { view ->
                touchedView = view
            },
            {
                // Bắt đầu thao tác: lưu transform ban đầu và ẩn menu
                startLayerId = touchedView?.id
                // Null when the touched view is not an EditorState; the end callback then reports
                // nothing.
                startTransform = touchedView?.let { getLayerTransfrom(it.id) }
                objectMenuView.visibility = INVISIBLE
            },
            {
                // Đang thao tác: cập nhật khung chọn theo layer
                isTransformed = true
                // Follows the listener's selectedView rather than touchedView.
                multiTouchListener.selectedView?.let { updateBounder(it) }
            },
            {
                // Kết thúc thao tác: báo transform mới và hiện lại menu
                val layerId = startLayerId
                val before = startTransform
                lastTransform = touchedView?.let { getLayerTransfrom(it.id) }
                val after = lastTransform
                // The transform is reported only if the layer moved and both snapshots exist. For
                // example, a drag from x=10 to x=40 fires with before at 10 and after at 40, while
                // a plain tap fires nothing.
                if (isTransformed && layerId != null && before != null && after != null) {
                    onTransformListener?.invoke(layerId, before, after)
                }
                isTransformed = false
                // The menu reappears whether or not a transform happened.
                touchedView?.let { showObjectMenu(it) }
                hideLayerGuide()
            }
        )

        // Touches go to a separate touch view, so the layer views never receive them directly.
        binding.touchView.setOnTouchListener(multiTouchListener)

        // Starts with nothing selected, with the menu and frame hidden.
        clearSelection()
    }

    fun clearSelection() {
        // Deselects every direct child by its index.
        with(layerContainerView) {
            (0 until childCount).forEach { layerId ->
                getChildAt(layerId).isSelected = false
            }
        }

        multiTouchListener.selectedView = null
        hideObjectMenu()
        hideLayerGuide()
    }

    /**
     * Views that are not an EditorState are ignored. The frame refresh below looks the view up
     * again, inside the launched coroutine.
     */
    fun setLayerTransform(layerId: Int, transformInfo: LayerTransformInfo) {
        ((layerContainerView.findViewById<View>(layerId)) as? EditorState)
            ?.setTransform(transformInfo)
        viewLifecycleScope(this).launch {
            // Cập nhật lại khung chọn nếu layer đang được chọn
            val view = layerContainerView.findViewById<View>(layerId) ?: return@launch
            if (view.isSelected) {
                showObjectMenu(view)
                updateBounder(view)
            }
        }
    }

    fun getLayerTransfrom(layerId: Int): LayerTransformInfo? {
        // Returns null when no view has that id or the view is not an EditorState.
        return (layerContainerView.findViewById<View>(layerId) as? EditorState)?.transformInfo
    }

    var onDoubleTapListener: ((LayerState?) -> Unit)? = null
    var onTransformListener: ((Int, LayerTransformInfo, LayerTransformInfo) -> Unit)? = null

    var onSingTapListener: ((LayerState?, Boolean) -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A size change moves layers on screen, so only the selected layer's menu and frame are
        // recomputed.
        viewLifecycleScope(this).launch {
            // Cập nhật lại khung chọn khi kích thước view thay đổi
            val selectedView = multiTouchListener.selectedView ?: return@launch
            showObjectMenu(selectedView)
            updateBounder(selectedView)
        }
    }

    fun getBackgroundId() = layerContainerView.backgroundView.id
    /**
     * Throws if the background view is not an EditorState or has no transformInfo.
     */
    fun getBackgroundTransformInfo() =
        getLayerTransfrom(layerContainerView.backgroundView.id)!!

    fun selectLayer(layerId: Int) {
        // An unknown id does nothing. Other children keep their isSelected flag, so callers clear
        // the selection first.
        val selectedView = layerContainerView.findViewById<View>(layerId) ?: return

        selectedView.isSelected = true

        multiTouchListener.selectedView = selectedView
        showObjectMenu(selectedView)
        updateBounder(selectedView)
    }

    fun updateBounder(view: View) {
        // Sizes come from mainView, because the layer views themselves are added with
        // MATCH_PARENT.
        val mainView = (view as? LayerState)?.mainView ?: view
        val padding = UiHelpers.dpToPx(8.0f).toFloat()
        // abs undoes flips: a width of 100 px with scaleX -1.5 gives 150 px plus the 8 dp padding,
        // which is 16 px at density 2, for 166 px.
        val w = mainView.width * abs(mainView.scaleX.toDouble()).toFloat() + padding
        val h = mainView.height * abs(mainView.scaleY.toDouble()).toFloat() + padding

        // Needs the bounder to already have layout params; reassigning them makes the new size
        // take effect.
        with(bounderView.layoutParams!!) {
            width = w.toInt()
            height = h.toInt()
            bounderView.layoutParams = this
        }

        val position = ViewHelpers.centerOf(mainView)

        with(bounderView) {
            setRotation(mainView.getRotation())
            // Centers the frame on the layer's center, so the rotation, which turns about the
            // default center pivot, matches the layer.
            setX(position.x - w / 2)
            setY(position.y - h / 2)
            setVisibility(VISIBLE)
        }

        with(binding.bounder) {
            isTextLayer = view is TextLayerView
        }
        // Disabled layers get a gray frame.
        setBoundaryColor(isDisabled = !view.isEnabled)
    }

    private val topPadding = 30f
    private val horizontalPadding = 12f
    fun showObjectMenu(view: View) {
        // The background and disabled layers get no menu, and their click listeners are not
        // rebound.
        if (view == layerContainerView.backgroundView || !view.isEnabled) {
            objectMenuView.visibility = GONE
            return
        }

        val objectView = (view as? LayerState)?.mainView ?: view
        val matrix = Matrix()
        val position = ViewHelpers.centerOf(objectView)

        val w: Float = objectView.width * abs(objectView.scaleX.toDouble()).toFloat()
        val h: Float = objectView.height * abs(objectView.scaleY.toDouble()).toFloat()


        // These are the corners of the scaled box before rotation, built around the center.
        val leftTop = PointF(position.x - (w / 2), position.y - (h / 2))
        val leftBottom = PointF(position.x - (w / 2), leftTop.y + h)

        val rightBottom = PointF(leftTop.x + w, leftTop.y + h)
        val rightTop = PointF(rightBottom.x, leftTop.y)

        // Rotating the corners about the center lets the code find the highest on-screen point of
        // a rotated layer.
        matrix.postRotate(objectView.getRotation(), position.x, position.y)

        val arrPoint = floatArrayOf(
            leftTop.x, leftTop.y,
            rightTop.x, rightTop.y,
            rightBottom.x, rightBottom.y,
            leftBottom.x, leftBottom.y,
        )

        matrix.mapPoints(arrPoint)

        // Odd indices hold the y values of the mapped corner pairs.
        val listY = mutableListOf<Float>().apply {
            arrPoint.forEachIndexed { index, value ->
                if (index % 2 != 0) {
                    add(value)
                }
            }
        }

        //Lấy phần tử trên cùng của view
        val topElement = listY.min()

        //Lấy vị trí tối ưu nhất để đặt Object
        val valueX = position.x - (objectMenuView.width / 2f)

        //Lấy vị trí tối ưu nhất để đặt Object, lấy vị trí trên cùng của View trừ đi chiều cao - padding của Menu
        val valueY = topElement - objectMenuView.height - topPadding

        //left
        val minValueX = 0 + horizontalPadding

        //right
        val maxValueX = width - objectMenuView.width - horizontalPadding
        //Top
        val minValueY = 0 + horizontalPadding


        // Clamps x to the range from 12 to width minus the menu width minus 12. For example, with
        // width 1080, a 300 px menu and valueX 900, the result is min(768, 900) = 768. If the menu
        // is wider than the view, max makes the left edge win.
        val xPos = min(maxValueX, valueX)
            .let { max(minValueX, it) }

        // Only the top is clamped, using horizontalPadding. For example, topElement 50 and a menu
        // height of 100 give 50 − 100 − 30 = −80, which becomes 12, so the menu overlaps the
        // layer.
        val yPos = max(minValueY, valueY)
        val pos = PointF(xPos, yPos)

        //Đến đây lấy được vị trí đối tượng của view
        objectMenuView.x = pos.x
        objectMenuView.y = pos.y
        objectMenuView.visibility = VISIBLE

        //Show/Hide Object Menu Edit Action :))))
        binding.menuEdit.visibility = if (view is TextLayerView) VISIBLE else GONE

        //Set click listener :))))
        with(binding) {
            // Listeners are rebound on each call so they capture the current view.
            ViewHelpers.onClick(menuDelete) { deleteCallback?.invoke(view) }
            ViewHelpers.onClick(menuMore) { moreCallback?.invoke(view, menuMore) }
            ViewHelpers.onClick(menuEdit) { editCallback?.invoke(view) }
        }
    }

    fun hideObjectMenu() {
        objectMenuView.visibility = INVISIBLE
        bounderView.visibility = GONE
    }

    /**
     * Hides all seven guide lines.
     */
    fun hideLayerGuide() {
        with(binding) {
            horizontalStartGuide.visibility = INVISIBLE
            horizontalGuide.visibility = INVISIBLE
            horizontalEndGuide.visibility = INVISIBLE

            verticalTopGuide.visibility = INVISIBLE
            verticalGuide.visibility = INVISIBLE
            verticalBottomGuide.visibility = INVISIBLE

            rotationGuide.visibility = INVISIBLE
        }
    }

    fun setBoundaryColor(isDisabled: Boolean) {
        val color = when (isDisabled) {
            true -> ContextCompat.getColor(context, R.color.gray)
            false -> ContextCompat.getColor(context, R.color.purple_400)
        }

        with(binding.bounder) {
            setColor(color)
        }

        // Forces a redraw with the new color.
        binding.bounder.invalidate()
    }

    fun addLayerItem(layerItem: LayerItem) {
        with(layerContainerView) {
            when (layerItem) {
                is EditorMenuBackgroundItem -> {
                    // The existing background view is reused and not added again, so its id does
                    // not change.
                    backgroundView.setData(layerItem)
                }

                is EditorMenuImageItem -> {
                    // The view is added before its params and id are set. Item types not matched
                    // here add nothing.
                    ImageLayerView(context).run {
                        this@with.addView(this)
                        // Both dimensions are MATCH_PARENT. The id is set from the item so
                        // findViewById(layerId) can find the layer later.
                        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        id = layerItem.layerId
                        setData(layerItem)
                    }
                }

                is EditorMenuTextItem -> {
                    // This builds text layers the same way as image layers.
                    TextLayerView(context).run {
                        this@with.addView(this)
                        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        id = layerItem.layerId
                        setData(layerItem)
                    }
                }
            }
        }
    }
}
