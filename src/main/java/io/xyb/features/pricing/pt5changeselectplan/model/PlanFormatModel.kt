/*
 * Wraps a nullable plan name string and parcels it by hand as a single string.
 */
package io.xyb.features.pricing.pt5changeselectplan.model

import android.os.Parcel
import android.os.Parcelable

/** A tier's plan format: the plan's name as the backend gives it. */
data class PlanFormatModel(val planName: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(planName)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanFormatModel> {
            // readString gives null back when null was written, so a missing plan name stays null
            // after the parcel round trip.
            override fun createFromParcel(parcel: Parcel) = PlanFormatModel(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<PlanFormatModel?>(size)
        }
    }
}
