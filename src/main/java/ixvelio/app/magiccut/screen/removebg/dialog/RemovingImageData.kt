/*
 * Carries a cut-out between activities as a Parcelable, writing its three fields as strings and
 * reading them back in the same order.
 */
package ixvelio.app.magiccut.screen.removebg.dialog

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A cut-out: the PNG's uri, the object's label and the photo it was cut from, if known. */
data class RemovingImageData(val objecturi: Uri, val label: String? = null, val original: Uri? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objecturi.toString())
        dest.writeString(label)
        // A null original is written as a null string and read back as null through let.
        dest.writeString(original?.toString())
    }

    /**
     * Named CREATOR so Android's parcel lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<RemovingImageData> {
        override fun createFromParcel(source: Parcel) = RemovingImageData(Uri.parse(source.readString()), source.readString(), source.readString()?.let(Uri::parse))

        override fun newArray(size: Int) = arrayOfNulls<RemovingImageData>(size)
    }
}
