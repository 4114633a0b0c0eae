/*
 * Enum of currency configurations made parcelable by hand: each constant is written as its name
 * string and restored with valueOf. A parcel written under a constant name that no longer exists
 * makes valueOf throw when it is read.
 */
package io.xyb.features.contactpayments.model.currency

import android.os.Parcel
import android.os.Parcelable

enum class CurrencyConfiguration : Parcelable {
    IBAN_AND_SWIFT,
    ACCOUNT_NUMBER_AND_BRANCH_CODE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<CurrencyConfiguration> {
        override fun createFromParcel(parcel: Parcel): CurrencyConfiguration =
            CurrencyConfiguration.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<CurrencyConfiguration?> = arrayOfNulls(size)
    }
}
