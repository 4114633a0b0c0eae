/*
 * Who a payment goes to, carried between screens with the payment.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable is written by hand, so writeToParcel and CREATOR must keep the same field order.
 */
data class ReceiverData(val name: String?, val accountNumber: String?) : Parcelable {

    /**
     * Writes name, then accountNumber; either one may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(accountNumber)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiverData> {
            // Reads back in the order written, so swapping the two reads would swap the name and
            // the account number.
            override fun createFromParcel(source: Parcel) = ReceiverData(source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<ReceiverData>(size)
        }
    }
}
