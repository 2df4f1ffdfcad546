/*
 * Holds one category row and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR must use the same field order: id, title, musicName, musicUri, iconId,
 * sort, enable, password, lock. enable is written as the int 1 or 0 and read back as true only for
 * 1.
 */
package net.raltatia.category_notes.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of CATEGORY. lock is 1 while a category with a password is locked.
 */
data class Category(
    var id: Int = 0,
    var title: String? = null,
    var musicName: String? = null,
    var musicUri: String? = null,
    var iconId: Int = 0,
    var sort: Int = 0,
    var enable: Boolean = false,
    var password: String? = null,
    var lock: Int = 0
) : Parcelable {

    /** The salt hashed with a password: the category's own id, which never changes. */
    val salt: String
        get() = id.toString()

    override fun describeContents() = 0

    /**
     * Adding, removing or reordering a write here shifts every later read in createFromParcel, so
     * both lists must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(musicName)
        dest.writeString(musicUri)
        dest.writeInt(iconId)
        dest.writeInt(sort)
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(password)
        dest.writeInt(lock)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel) = Category(
                source.readInt(), source.readString(), source.readString(), source.readString(),
                source.readInt(), source.readInt(), source.readInt() == 1, source.readString(), source.readInt()
            )

            // The array holds only nulls until the platform fills it.
            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
