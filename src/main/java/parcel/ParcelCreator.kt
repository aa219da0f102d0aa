/*
 * Rebuilds hand-written Parcelable types, chosen by an integer kind. Only kind 27,
 * EditorMenuBackgroundItem, is known; any other kind throws IllegalArgumentException from both
 * methods.
 */
package parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** A Parcelable creator shared by the hand-written parcels; [kind] picks the type (27 = background layer). */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    /**
     * Each read must match the write order exactly; one field out of place shifts every later
     * read. Booleans travel as ints, where any non-zero value means true.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Reads in EditorMenuBackgroundItem.writeToParcel's order.
        27 -> EditorMenuBackgroundItem(
            color = parcel.readString(),
            uri = parcel.readParcelable(Uri::class.java.classLoader),
            title = parcel.readString() ?: "",
            layerId = parcel.readInt(),
            transformInfo = parcel.readSerializable() as LayerTransformInfo,
            isLocked = parcel.readInt() != 0,
            isShow = parcel.readInt() != 0,
            shadow = parcel.readSerializable() as LayerShadow,
            outline = parcel.readSerializable() as LayerOutline,
        ) as T
        else -> throw IllegalArgumentException("No parcel kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        // The array is made with the concrete element type and then cast, so it fits the type the
        // platform expects.
        27 -> arrayOfNulls<EditorMenuBackgroundItem>(size) as Array<T?>
        else -> throw IllegalArgumentException("No parcel kind $kind")
    }
}
