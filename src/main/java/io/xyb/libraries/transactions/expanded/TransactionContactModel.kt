/*
 * Holds the display data for a transaction's other party and copies it through a Parcel. CREATOR
 * reads the fields in the same order that writeToParcel writes them.
 */
package io.xyb.libraries.transactions.expanded

import android.os.Parcel
import android.os.Parcelable

data class TransactionContactModel(
    val id: Long,
    val name: String?,
    val initials: String,
    var color: Int,
    val photoUri: String?,
    val isBusiness: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(initials)
        parcel.writeInt(color)
        parcel.writeString(photoUri)
        // Parcel is written here with writeInt rather than a boolean, so isBusiness is stored as 1
        // or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isBusiness) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionContactModel> {
            override fun createFromParcel(parcel: Parcel): TransactionContactModel {
                // initials is never null, so writeToParcel always writes a string for it. The `!!`
                // therefore only fails on a parcel written some other way.
                return TransactionContactModel(
                    id = parcel.readLong(),
                    name = parcel.readString(),
                    initials = parcel.readString()!!,
                    color = parcel.readInt(),
                    photoUri = parcel.readString(),
                    isBusiness = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TransactionContactModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
