package ixvelio.app.magiccut.screen.removebg.dialog

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** A cut-out: the PNG's uri and the object's label, if known. */
data class RemovingImageData(val objecturi: Uri, val label: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(objecturi.toString())
        dest.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<RemovingImageData> {
        override fun createFromParcel(source: Parcel) = RemovingImageData(Uri.parse(source.readString()), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<RemovingImageData>(size)
    }
}
