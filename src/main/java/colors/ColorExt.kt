/*
 * Darkens ARGB colour ints by scaling their channels.
 */
package colors

import android.graphics.Color

/** This colour with each of R, G and B lowered by [amount] of 255 (alpha kept). */
fun Int.darkenColor(amount: Int): Int {
    // Amount 51 keeps 204/255 = 0.8, so red 200 becomes 160; amounts outside 0..255 are clamped
    // first.
    val keep = (255 - amount.coerceIn(0, 255)) / 255f
    return Color.argb(
        Color.alpha(this),
        (Color.red(this) * keep).toInt(),
        (Color.green(this) * keep).toInt(),
        (Color.blue(this) * keep).toInt(),
    )
}
