/*
 * Holds a plan feature's identifier and name and parcels them by hand. It writes both strings in a
 * fixed order, and the creator reads them back in that same order.
 */
package io.xyb.features.pricing.model

import android.os.Parcel
import android.os.Parcelable

/** A plan feature as the pricing screens show it: its identifier and name. */
data class FeatureFormatModel(
    val featureIdentifier: String,
    val featureName: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(featureIdentifier)
        dest.writeString(featureName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureFormatModel> {
            // Reads in write order. The !! throws if either string comes back null, which
            // writeToParcel never causes because both fields are non-null.
            override fun createFromParcel(parcel: Parcel) = FeatureFormatModel(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FeatureFormatModel?>(size)
        }
    }
}
