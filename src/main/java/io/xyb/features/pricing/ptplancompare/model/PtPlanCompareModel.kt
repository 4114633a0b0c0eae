/*
 * Holds one row of a plan comparison: an image resource int, a title and subtitle, optional text
 * for the simple, classic and premium plans, optional description lines and help text, and a tick
 * flag and an availability flag for each plan. Parceling is written by hand. writeToParcel writes
 * the fields in a fixed order, and ParcelCreator.createFromParcel reads them back in that same
 * order, so the two methods must always change together.
 */
package io.xyb.features.pricing.ptplancompare.model

import android.os.Parcel
import android.os.Parcelable

data class PtPlanCompareModel(
    val image: Int,
    val title: String,
    val subtitle: String,
    val simpleStr: String? = null,
    val classicStr: String? = null,
    val premiumStr: String? = null,
    val descStrings: List<String>? = null,
    val classicHelpStr: String? = null,
    val simpleTick: Boolean = true,
    val classicTick: Boolean = true,
    val premiumTick: Boolean = true,
    val simpleAvailable: Boolean = true,
    val classicAvailable: Boolean = true,
    val premiumAvailable: Boolean = true
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PtPlanCompareModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PtPlanCompareModel> {

        override fun createFromParcel(parcel: Parcel): PtPlanCompareModel {
            val image = parcel.readInt()
            // Title and subtitle are non-null properties, so writeToParcel always writes a string
            // for them, and a null here would throw.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val simpleStr = parcel.readString()
            val classicStr = parcel.readString()
            val premiumStr = parcel.readString()
            // This pairs with writeStringList, so a null descStrings comes back as null and not as
            // an empty list.
            val descStrings = parcel.createStringArrayList()
            val classicHelpStr = parcel.readString()
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
            val simpleTick = parcel.readInt() != 0
            val classicTick = parcel.readInt() != 0
            val premiumTick = parcel.readInt() != 0
            val simpleAvailable = parcel.readInt() != 0
            val classicAvailable = parcel.readInt() != 0
            val premiumAvailable = parcel.readInt() != 0
            return PtPlanCompareModel(
                image, title, subtitle, simpleStr, classicStr, premiumStr,
                descStrings, classicHelpStr, simpleTick, classicTick, premiumTick,
                simpleAvailable, classicAvailable, premiumAvailable
            )
        }

        override fun newArray(size: Int): Array<PtPlanCompareModel?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * This write order is the wire format: the int image, five strings, the list, the help string,
     * then the six flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(image)
            writeString(title)
            writeString(subtitle)
            writeString(simpleStr)
            writeString(classicStr)
            writeString(premiumStr)
            writeStringList(descStrings)
            writeString(classicHelpStr)
            writeInt(if (simpleTick) 1 else 0)
            writeInt(if (classicTick) 1 else 0)
            writeInt(if (premiumTick) 1 else 0)
            writeInt(if (simpleAvailable) 1 else 0)
            writeInt(if (classicAvailable) 1 else 0)
            writeInt(if (premiumAvailable) 1 else 0)
        }
    }
}
