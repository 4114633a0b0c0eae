/*
 * Wraps a nullable foreign-card fee percentage string and parcels it by hand as a single string.
 */
package io.xyb.features.pricing.pt5changeselectplan.model

import android.os.Parcel
import android.os.Parcelable

/** A tier's fee for topping up with a card issued abroad. */
data class ForeignCardFees(val feePercentage: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(feePercentage)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForeignCardFees> {
            // readString gives null back when null was written, so a missing fee stays null after
            // the parcel round trip.
            override fun createFromParcel(parcel: Parcel) = ForeignCardFees(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ForeignCardFees?>(size)
        }
    }
}
