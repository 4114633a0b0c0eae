/*
 * Carries a plan's display data, including per-PriceGroup name, description, colour and
 * feature-format maps, across an Android Parcel. writeToParcel writes the fields in a fixed order
 * and PlanInfoCreator.createFromParcel reads them in that same order, so the two must change
 * together. Nullable scalars and maps are preceded by an int flag (0 for null, 1 for present),
 * while non-null maps and lists carry only their size. Nested FeatureFormatModel and MoreInfoItem
 * values use their own parcel code inside the same stream.
 */
package io.xyb.features.pricing.ptplaninfo.model

import android.os.Parcel
import android.os.Parcelable
import io.xyb.features.pricing.model.FeatureFormatModel
import io.xyb.features.pricing.ptplaninfo.PtPlanInfoTypes.AllowanceType
import io.xyb.features.pricing.ptplaninfo.model.moreinfo.MoreInfoItem
import q30.PriceGroup
import insurance.InsuranceItemType
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class PtPlanInfoModel(
    val image: Int,
    val title: String,
    val subtitle: String,
    val enTitle: String,
    val planNameStrings: Map<PriceGroup, String>? = null,
    val descStrings: Map<PriceGroup, String>? = null,
    val fees: String? = null,
    val allowanceType: AllowanceType = AllowanceType.NONE,
    val isError: Boolean = false,
    val isFeeExact: Boolean = false,
    val basicName: Int? = null,
    val insuranceItemType: InsuranceItemType? = null,
    val colorMap: Map<PriceGroup, Int> = emptyMap(),
    val featureFormatModels: Map<PriceGroup, FeatureFormatModel> = emptyMap(),
    val comparisonOptional: String? = null,
    val footer: String? = null,
    val moreInfo: List<MoreInfoItem> = emptyList(),
    val identifier: String? = null
) : Parcelable {

    class PlanInfoCreator : Parcelable.Creator<PtPlanInfoModel> {
        override fun createFromParcel(source: Parcel): PtPlanInfoModel {
            val image = source.readInt()
            val title = source.readString()!!
            val subtitle = source.readString()!!
            val enTitle = source.readString()!!
            // Flag 0 means planNameStrings was null; any other value is followed by a size and
            // that many PriceGroup/string pairs, e.g. flag 1, size 2, then two key/value pairs.
            val planNameMap = when (source.readInt()) {
                0 -> null
                else -> {
                    val size = source.readInt()
                    // LinkedHashMap keeps entries in the order they were read, which is the order
                    // the sender's map iterated in.
                    val map = LinkedHashMap<PriceGroup, String>(size)
                    repeat(size) {
                        // PriceGroup keys travel as Serializable, and the cast throws
                        // ClassCastException if another type was written; values must be non-null
                        // strings.
                        map[source.readSerializable() as PriceGroup] = source.readString()!!
                    }
                    map
                }
            }

            val descMap = when (source.readInt()) {
                0 -> null
                else -> {
                    val size = source.readInt()
                    val map = LinkedHashMap<PriceGroup, String>(size)
                    repeat(size) {
                        map[source.readSerializable() as PriceGroup] = source.readString()!!
                    }
                    map
                }
            }

            val fees = source.readString()
            // AllowanceType is sent by name and has no null flag, because the field is non-null
            // with default NONE.
            val allowanceType = AllowanceType.valueOf(source.readString()!!)
            // Booleans are encoded as ints, 1 for true and 0 for false; any non-zero value reads
            // back as true.
            val isError = source.readInt() != 0
            val isFeeExact = source.readInt() != 0
            // basicName needs a presence flag because a bare int cannot mark null in the stream;
            // the value int follows only when the flag is non-zero.
            val basicName = when (source.readInt()) {
                0 -> null
                else -> source.readInt()
            }
            val insuranceType = when (source.readInt()) {
                0 -> null
                else -> InsuranceItemType.valueOf(source.readString()!!)
            }
            // colorMap and featureFormatModels are non-null, so only a size precedes their
            // entries; an empty map writes size 0 and reads back empty.
            val colorMapSize = source.readInt()
            val colorMap = LinkedHashMap<PriceGroup, Int>(colorMapSize)

            repeat(colorMapSize) {
                colorMap.put(source.readSerializable() as PriceGroup, source.readInt())
            }

            val featureFormatMapSize = source.readInt()
            val featureFormatMap = LinkedHashMap<PriceGroup, FeatureFormatModel>(featureFormatMapSize)
            repeat(featureFormatMapSize) {
                val priceGroup = source.readSerializable() as PriceGroup
                // FeatureFormatModel's creator reads its own fields straight from this stream, so
                // it must consume exactly what format.writeToParcel wrote or every later field is
                // misaligned.
                val formatModel = FeatureFormatModel.CREATOR.createFromParcel(source)
                featureFormatMap.put(priceGroup, formatModel)
            }

            val comparisonOptional = source.readString()
            val footer = source.readString()
            val moreInfoSize = source.readInt()
            val moreInfoList = ArrayList<MoreInfoItem>(moreInfoSize)
            // Each MoreInfoItem is rebuilt by its own creator in list order, mirroring the forEach
            // in writeToParcel.
            repeat(moreInfoSize) {
                moreInfoList += parcelableCreator<MoreInfoItem>().createFromParcel(source)
            }
            val identifier = source.readString()

            return PtPlanInfoModel(
                image,
                title,
                subtitle,
                enTitle,
                planNameMap,
                descMap,
                fees,
                allowanceType,
                isError,
                isFeeExact,
                basicName,
                insuranceType,
                colorMap,
                featureFormatMap,
                comparisonOptional,
                footer,
                moreInfoList,
                identifier
            )
        }

        override fun newArray(size: Int): Array<PtPlanInfoModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * This write order is the contract createFromParcel relies on; no field is tagged, so position
     * alone identifies each value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(image)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(enTitle)

        // Plan name + Plan desc
        if (planNameStrings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planNameStrings.size)
            planNameStrings.forEach { (priceGroup, desc) ->
                dest.writeSerializable(priceGroup)
                dest.writeString(desc)
            }
        }

        if (descStrings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(descStrings.size)
            descStrings.forEach { (priceGroup, desc) ->
                dest.writeSerializable(priceGroup)
                dest.writeString(desc)
            }
        }

        dest.writeString(fees)
        dest.writeString(allowanceType.name)
        dest.writeInt(if (isError) 1 else 0)
        dest.writeInt(if (isFeeExact) 1 else 0)

        // After the null check, basicName is smart-cast and written as a plain int; null writes
        // only the 0 flag.
        if (basicName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(basicName)
        }

        // Only the enum's name is written, and the reader turns it back into a constant with
        // valueOf.
        if (insuranceItemType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(insuranceItemType.name)
        }

        dest.writeInt(colorMap.size)
        colorMap.forEach { (priceGroup, color) ->
            dest.writeSerializable(priceGroup)
            dest.writeInt(color)
        }
        dest.writeInt(featureFormatModels.size)
        featureFormatModels.forEach { (priceGroup, format) ->
            dest.writeSerializable(priceGroup)
            // The flags are passed unchanged to the nested model's own writeToParcel.
            format.writeToParcel(dest, flags)
        }
        dest.writeString(comparisonOptional)
        dest.writeString(footer)
        dest.writeInt(moreInfo.size)
        moreInfo.forEach {
            it.writeToParcel(dest, flags)
        }
        // identifier is written last, so it is also the final value createFromParcel reads.
        dest.writeString(identifier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PtPlanInfoModel> = PlanInfoCreator()
    }
}
