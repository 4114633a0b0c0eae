/*
 * Bundles the referrer's and the referred friend's bonus values with a currency and totals, and
 * flattens them into an Android Parcel. A parcel stores no field names, so writeToParcel and
 * AmountsCreator.createFromParcel must use exactly the same field order.
 */
package io.xyb.features.invitefriends.model

import android.os.Parcel
import android.os.Parcelable

data class Amounts(
    val referrer: BonusValues,
    val referred: BonusValues,
    val currency: String,
    val requiredSecondBonusSpendSum: Int,
    val referrerTotalBonus: Int,
    val referredTotalBonus: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amounts> = AmountsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both nested BonusValues are written inline, so their bytes sit directly before currency.
        // Reading must call BonusValues.CREATOR in the same order.
        referrer.writeToParcel(dest, flags)
        referred.writeToParcel(dest, flags)
        dest.writeString(currency)
        dest.writeInt(requiredSecondBonusSpendSum)
        dest.writeInt(referrerTotalBonus)
        dest.writeInt(referredTotalBonus)
    }

    class AmountsCreator : Parcelable.Creator<Amounts> {
        /**
         * Reads in write order. A null currency string fails the non-null assertion and throws.
         */
        override fun createFromParcel(parcel: Parcel): Amounts {
            return Amounts(
                referrer = BonusValues.CREATOR.createFromParcel(parcel),
                referred = BonusValues.CREATOR.createFromParcel(parcel),
                currency = parcel.readString()!!,
                requiredSecondBonusSpendSum = parcel.readInt(),
                referrerTotalBonus = parcel.readInt(),
                referredTotalBonus = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Amounts?> {
            return arrayOfNulls(size)
        }
    }
}
