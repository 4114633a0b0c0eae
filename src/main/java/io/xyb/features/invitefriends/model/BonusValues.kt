/*
 * Holds a required first bonus and an optional second bonus as a Parcelable. Writing and the
 * creator's reading share one layout: firstBonus, then a presence flag, then secondBonus if
 * present.
 */
package io.xyb.features.invitefriends.model

import android.os.Parcel
import android.os.Parcelable

data class BonusValues(
    val firstBonus: Int,
    val secondBonus: Int?,
) : Parcelable {
    companion object {
        const val BONUS_LIMIT = 8

        @JvmField
        val CREATOR: Parcelable.Creator<BonusValues> = BonusValuesCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(firstBonus)

        // The property is copied to a local val so that smart casting to Int works after the null
        // check.
        val secondBonus = this.secondBonus
        // For example, secondBonus 5 writes the ints 1 and 5, and null writes only 0. On reading,
        // any flag other than 0 reads one more int.
        if (secondBonus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(secondBonus)
        }
    }

    class BonusValuesCreator : Parcelable.Creator<BonusValues> {
        override fun createFromParcel(parcel: Parcel): BonusValues {
            return BonusValues(
                firstBonus = parcel.readInt(),
                secondBonus = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BonusValues?> {
            return arrayOfNulls(size)
        }
    }
}
