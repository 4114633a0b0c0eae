/*
 * Combines a PaymentModel, an optional contact and display settings into one Parcelable. It writes
 * the nested models inline, so one parcel holds the whole transaction. Reading back delegates to
 * the nested CREATORs in the same order, so any change to a nested model's layout shifts every
 * field that follows it here.
 */
package io.xyb.libraries.transactions.expanded

import android.os.Parcel
import android.os.Parcelable

data class TransactionModel(
    val title: String? = null,
    val payment: PaymentModel,
    val contact: TransactionContactModel? = null,
    val currency: String?,
    val isPrivate: Boolean = false,
    val categoryIconUrl: String? = null,
    val datePattern: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // No presence flag is written because payment is non-null. Its fields sit directly between
        // title and the contact flag.
        payment.writeToParcel(parcel, flags)
        // The contact flag works like the nullable fields in PaymentModel: 0 means no contact
        // bytes follow, and 1 means TransactionContactModel's fields follow.
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contact.writeToParcel(parcel, flags)
        }
        parcel.writeString(currency)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(categoryIconUrl)
        parcel.writeString(datePattern)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionModel> {
            override fun createFromParcel(parcel: Parcel): TransactionModel {
                // The read order matches writeToParcel: title, then the payment, then the contact
                // flag and contact, then the remaining fields. The default values are not used
                // here because every argument is read from the parcel.
                return TransactionModel(
                    title = parcel.readString(),
                    payment = PaymentModel.CREATOR.createFromParcel(parcel),
                    contact = if (parcel.readInt() == 0) null else TransactionContactModel.CREATOR.createFromParcel(parcel),
                    currency = parcel.readString(),
                    isPrivate = parcel.readInt() != 0,
                    categoryIconUrl = parcel.readString(),
                    datePattern = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TransactionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
