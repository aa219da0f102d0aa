/*
 * Gathers small view helpers (dp to pixels, clamping, hex colour text) and copyLayer, which
 * rebuilds an editor layer of any known kind with some fields replaced. copyLayer picks each field
 * from either the given value or the item's own, by its mask bit. It then copies the concrete data
 * class, so the result keeps the item's type.
 */
package ixvelio.app.magiccut.util

import android.content.res.Resources
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import kotlin.math.roundToInt

/** Size, clamp and colour helpers, and the copy of an editor layer of any kind. */
object UiHelpers {
    /** Mask bits of [copyLayer]: a set bit keeps the item's own value for that field. */
    const val TRANSFORM = 1
    const val LOCKED = 2
    const val SHADOW = 4
    const val OUTLINE = 8
    const val ADJUSTS = 16
    const val MASK_ALL = 63

    /** [dp] in pixels of this device, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** [value] as a Float kept within [min]..[max]. */
    @JvmStatic
    fun clampToFloat(value: Int, min: Float, max: Float): Float = value.toFloat().coerceIn(min, max)

    /** An ARGB colour as "#RRGGBB" (alpha dropped). */
    @JvmStatic
    fun toHexColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    /** A copy of [item], of its own kind, with the fields whose [mask] bit is clear replaced by the given. */
    @JvmStatic
    fun copyLayer(
        item: EditorMenuItem,
        transformInfo: LayerTransformInfo?,
        isLocked: Boolean?,
        shadow: LayerShadow?,
        outline: LayerOutline?,
        adjusts: List<LayerAdjust>?,
        mask: Int,
    ): EditorMenuItem {
        // A null given value always leaves the item's own, whatever the mask.
        fun <T> pick(bit: Int, given: T?, own: T): T = if (mask and bit == 0 && given != null) given else own
        val t = pick(TRANSFORM, transformInfo, item.transformInfo)
        val l = pick(LOCKED, isLocked, item.isLocked)
        val s = pick(SHADOW, shadow, item.shadow)
        val o = pick(OUTLINE, outline, item.outline)
        val a = pick(ADJUSTS, adjusts, item.adjusts)
        // Background items take no adjusts argument, so they keep their own whatever the mask; any
        // other kind throws IllegalArgumentException.
        return when (item) {
            is EditorMenuImageItem -> item.copy(transformInfo = t, isLocked = l, shadow = s, outline = o, adjusts = a)
            is EditorMenuTextItem -> item.copy(transformInfo = t, isLocked = l, shadow = s, outline = o, adjusts = a)
            is EditorMenuBackgroundItem -> item.copy(transformInfo = t, isLocked = l, shadow = s, outline = o)
            else -> throw IllegalArgumentException("Unknown layer kind: " + item.javaClass.name)
        }
    }
}
