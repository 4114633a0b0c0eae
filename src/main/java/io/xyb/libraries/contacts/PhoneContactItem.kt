/*
 * Represents a device contact with its numbers, emails, hashes and photo, and moves it across a
 * Parcel. writeToParcel and CREATOR must stay in lockstep: the scalars come first, then the three
 * string lists, then the photo Uri and the color. Nullable name fields pass through as null, and
 * the lists keep their null elements.
 */
package io.xyb.libraries.contacts

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PhoneContactItem(val id: Long,
                            val version: Int,
                            val fullName: String?,
                            val firstName: String?,
                            val surname: String?,
                            val initials: String?,
                            val phoneNumbers: List<String?>,
                            val emails: List<String?>,
                            val hashes: List<String?>,
                            val photoUri: Uri?,
                            var color: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeLong(id)

        writeInt(version)
        writeString(fullName)
        writeString(firstName)
        writeString(surname)
        writeString(initials)

        // Each list is written with its size, so createStringArrayList rebuilds it as an ArrayList
        // of the same length. An empty list comes back empty, not null.
        writeStringList(phoneNumbers)
        writeStringList(emails)
        writeStringList(hashes)

        // A null photoUri is written as a null marker, and readParcelable returns null for it,
        // using this class's loader to find Uri.
        writeParcelable(photoUri, flags)
        writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneContactItem> = object : Parcelable.Creator<PhoneContactItem> {

            override fun createFromParcel(source: Parcel): PhoneContactItem = PhoneContactItem(
                    source.readLong(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.createStringArrayList()!!,
                    source.readParcelable<Uri>(PhoneContactItem::class.java.classLoader),
                    source.readInt()
            )

            override fun newArray(size: Int): Array<PhoneContactItem?> = arrayOfNulls(size)
        }
    }
}
