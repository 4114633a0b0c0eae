/*
 * Parcelable currency entry with a code, optional rate strings and name, and a whole-number flag.
 */
package io.xyb.features.contactpayments.model.currency

import android.os.Parcel
import android.os.Parcelable

data class CurrencyItem(
    val code: String,
    val conversionRate: String?,
    val reversedConversionRate: String?,
    val name: String?,
    val isWholeNumber: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * that order; nullable strings come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(conversionRate)
        dest.writeString(reversedConversionRate)
        dest.writeString(name)
        // Stored as 1 or 0; reading treats any nonzero int as true.
        dest.writeInt(if (isWholeNumber) 1 else 0)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<CurrencyItem> {
        override fun createFromParcel(parcel: Parcel): CurrencyItem =
            CurrencyItem(
                code = parcel.readString()!!,
                conversionRate = parcel.readString(),
                reversedConversionRate = parcel.readString(),
                name = parcel.readString(),
                isWholeNumber = parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<CurrencyItem?> = arrayOfNulls(size)
    }

}
