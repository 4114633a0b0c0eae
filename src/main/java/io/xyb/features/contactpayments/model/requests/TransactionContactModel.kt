/*
 * Describes a contact shown with a transaction, with display initials, a color, an optional photo
 * URI and a business flag, and carries it between Android components as a Parcel. writeToParcel
 * writes six values in declaration order and the creator behind CREATOR reads them back in that
 * order.
 */
package io.xyb.features.contactpayments.model.requests

import android.os.Parcel
import android.os.Parcelable

data class TransactionContactModel(val id: Long,
                              val name: String?,
                              val initials: String,
                              var color: Int,
                              val photoUri: String?,
                              val isBusiness: Boolean) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.name)
        dest.writeString(this.initials)
        dest.writeInt(this.color)
        dest.writeString(this.photoUri)
        // Encoded as 1 or 0 and decoded with any nonzero int meaning true.
        dest.writeInt(if (this.isBusiness) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionContactModel> = TransactionContactModel.TransactionContactModelCreator()
    }

    class TransactionContactModelCreator : Parcelable.Creator<TransactionContactModel> {
        /**
         * Read order must mirror writeToParcel: long, string, string, int, string, int.
         */
        override fun createFromParcel(`in`: Parcel) =
                TransactionContactModel(`in`.readLong(),
                        `in`.readString(),
                        `in`.readString()!!,
                        `in`.readInt(),
                        `in`.readString(),
                        `in`.readInt() != 0)


        override fun newArray(size: Int): Array<TransactionContactModel?> = arrayOfNulls(size)


    }
}
