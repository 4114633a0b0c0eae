/*
 * The schedule of a payment that repeats, carried between screens with the payment.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable
import domain.Frequency
import java.util.Date

/**
 * Frequency is stored as its enum name and the dates as serializables; a parcel holding a name
 * with no matching constant makes valueOf throw.
 */
data class RecurringPaymentData(val frequency: Frequency, val firstPaymentDate: Date?, val stopPaymentDate: Date?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(frequency.name)
        dest.writeSerializable(firstPaymentDate)
        dest.writeSerializable(stopPaymentDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecurringPaymentData> {
            // The !! holds because writeToParcel always writes the frequency's name; null dates
            // come back as null.
            override fun createFromParcel(source: Parcel) = RecurringPaymentData(
                Frequency.valueOf(source.readString()!!), source.readSerializable() as Date?, source.readSerializable() as Date?
            )

            override fun newArray(size: Int) = arrayOfNulls<RecurringPaymentData>(size)
        }
    }
}
