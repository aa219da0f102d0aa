/*
 * Lets Serializable data classes act as Parcelable by writing themselves whole with
 * writeSerializable and reading back through SerializedCreator.
 */
package ixvelio.app.magiccut.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Data classes here are Serializable and travel in a Parcel as one serialized value.
 * There is no parcelize compiler plugin in this build.
 */
interface ParcelableData : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

/** CREATOR for a [ParcelableData] class. */
class SerializedCreator<T : ParcelableData>(private val type: Class<T>) : Parcelable.Creator<T> {
    /**
     * The cast throws on a value of another class, and !! throws on a null one.
     */
    override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())!!

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
