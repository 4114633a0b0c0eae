/*
 * Writes a merchant name into a Parcel by hand: writeToParcel writes the one nullable string, and
 * CREATOR reads it back in the same order.
 */
package io.xyb.libraries.transactions.expanded

import android.os.Parcel
import android.os.Parcelable

/** The merchant a card payment went to, as a payment carries it. */
data class MerchantModel(val name: String?) : Parcelable {

    /**
     * Holds no file descriptors, so this is 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MerchantModel> {
            override fun createFromParcel(parcel: Parcel) = MerchantModel(parcel.readString())

            override fun newArray(size: Int): Array<MerchantModel?> = arrayOfNulls(size)
        }
    }
}
