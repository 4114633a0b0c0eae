/*
 * Parcelable bundle of a contact's id, currency, names and contact-kind flags, plus optional
 * one-off and recurring payment data. writeToParcel and createFromParcel must mirror each other
 * field by field. Each nested object is preceded by a presence int, so the reader knows whether to
 * call that object's creator.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable

data class AddAccountDetailsData(
        val contactId: Long,
        val currency: String,
        val nickName: String,
        val fullName: String,
        val isBusinessContact: Boolean,
        val isDynamicContact: Boolean,
        val paymentData: PaymentData? = null,
        val recurringPaymentData: RecurringPaymentData? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(contactId)
        dest.writeString(currency)
        dest.writeString(nickName)
        dest.writeString(fullName)
        dest.writeInt(if (isBusinessContact) 1 else 0)
        dest.writeInt(if (isDynamicContact) 1 else 0)

        // Writes 1 and then the nested payment data inline, or only 0 when it is absent. The
        // reader checks this marker before delegating to PaymentData.CREATOR, so both sides must
        // keep the marker ahead of the payload.
        if (paymentData != null) {
            dest.writeInt(1)
            paymentData.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (recurringPaymentData != null) {
            dest.writeInt(1)
            recurringPaymentData.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<AddAccountDetailsData> {
        override fun createFromParcel(parcel: Parcel): AddAccountDetailsData =
            AddAccountDetailsData(
                contactId = parcel.readLong(),
                currency = parcel.readString()!!,
                nickName = parcel.readString()!!,
                fullName = parcel.readString()!!,
                isBusinessContact = parcel.readInt() != 0,
                isDynamicContact = parcel.readInt() != 0,
                paymentData = if (parcel.readInt() != 0) {
                    // Reads the nested object from the current parcel position. The recurring-data
                    // marker is read only after this returns, so sequential order is kept.
                    PaymentData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                recurringPaymentData = if (parcel.readInt() != 0) {
                    RecurringPaymentData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )

        override fun newArray(size: Int): Array<AddAccountDetailsData?> = arrayOfNulls(size)
    }

}
