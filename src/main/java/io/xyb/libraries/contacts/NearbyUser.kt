/*
 * Holds a user found nearby and passes it through a Parcel. writeToParcel writes the fields in
 * constructor order, and CREATOR reads them back in that same order. The four leading strings must
 * be non-null when read, while urlImage may be null.
 */
package io.xyb.libraries.contacts

import android.os.Parcel
import android.os.Parcelable

data class NearbyUser(var contactItemId: Long,
                      val initials: String,
                      val firstName: String,
                      val lastName: String,
                      val hash: String,
                      val urlImage: String?,
                      val backgroundColor: Int,
                      val existsInContactsList: Boolean
) : android.os.Parcelable {

    /**
     * Joins the two names with a single space, so an empty lastName leaves a trailing space.
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeLong(contactItemId)
        writeString(initials)
        writeString(firstName)
        writeString(lastName)
        writeString(hash)
        writeString(urlImage)
        writeInt(backgroundColor)
        // The flag is written as 1 or 0, and createFromParcel treats any non-zero int as true.
        writeInt((if (existsInContactsList) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<NearbyUser> {
            override fun createFromParcel(source: Parcel): NearbyUser = NearbyUser(
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readInt() != 0
            )
            override fun newArray(size: Int): Array<NearbyUser?> = arrayOfNulls(size)
        }
    }
}
