/*
 * Holds one background layer for the editor menu: a color string or an image uri, plus the layer's
 * title, id, transform, lock and visibility flags, shadow and outline. writeToParcel writes these
 * fields in a fixed order, and the shared ParcelCreator rebuilds the object, so both sides must
 * follow that order. Adjustments and the sample flag are fixed, not stored.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import editormenu.EditorMenuItem

import parcel.ParcelCreator

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerAdjust
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuBackgroundItem(
    val color: String? = null,
    val uri: Uri? = null,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None

) : EditorMenuItem, Parcelable {
    /**
     * Background layers carry no adjustments; each read returns an empty list, and nothing for it
     * is written to the parcel.
     */
    override val adjusts: List<LayerAdjust>
        get() = emptyList()

    /**
     * Always false, so this flag is not parcelled either.
     */
    override val isSample: Boolean
        get() = false

    override fun describeContents() = 0

    /**
     * This write order is the parcel format; adding, removing or reordering a field breaks reading
     * unless the creator changes to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(color)
            // Both color and uri may be null.
            writeParcelable(uri, flags)
            writeString(title)
            writeInt(layerId)
            // The transform, shadow and outline write their own fields straight into this parcel,
            // with no class-name header as writeParcelable would add.
            transformInfo.writeToParcel(parcel, flags)
            // Booleans go out as ints, for example isLocked true becomes 1.
            writeInt(if (isLocked) 1 else 0)
            writeInt(if (isShow) 1 else 0)
            shadow.writeToParcel(parcel, flags)
            outline.writeToParcel(parcel, flags)
        }
    }

    companion object {
        // Shared creator; the index selects this type
        @JvmField
        val CREATOR: Parcelable.Creator<EditorMenuBackgroundItem> = ParcelCreator(27)
    }
}
