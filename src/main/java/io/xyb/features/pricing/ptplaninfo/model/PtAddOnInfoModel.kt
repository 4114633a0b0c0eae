/*
 * Carries an add-on's display data (image resource int, texts, AddOnType, optional disclaimers)
 * across an Android Parcel. writeToParcel writes the eight fields in a fixed order and
 * AddOnInfoCreator reads them back in that same order, so adding, removing or reordering a field
 * means changing both sides together; CREATOR is how Android rebuilds instances.
 */
package io.xyb.features.pricing.ptplaninfo.model

import android.os.Parcel
import android.os.Parcelable
import iw0.AddOnType

data class PtAddOnInfoModel(
    val image: Int,
    val title: String,
    val subtitle: String? = null,
    val description: String,
    val enTitle: String,
    val addOnType: AddOnType,
    val disclaimer1: String? = null,
    val disclaimer2: String? = null
) : Parcelable {

    class AddOnInfoCreator : Parcelable.Creator<PtAddOnInfoModel> {
        override fun createFromParcel(source: Parcel): PtAddOnInfoModel {
            val image = source.readInt()
            // Title, description and enTitle are non-null, so the !! throws a NullPointerException
            // if the parcel holds null in those positions.
            val title = source.readString()!!
            val subtitle = source.readString()
            val description = source.readString()!!
            val enTitle = source.readString()!!
            // The enum travels as its name string; valueOf throws IllegalArgumentException if that
            // name is not an AddOnType constant.
            val type = AddOnType.valueOf(source.readString()!!)
            val disclaimer1 = source.readString()
            val disclaimer2 = source.readString()
            return PtAddOnInfoModel(image,
                title,
                subtitle,
                description,
                enTitle,
                type,
                disclaimer1,
                disclaimer2)
        }

        override fun newArray(size: Int): Array<PtAddOnInfoModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(image)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(enTitle)
        dest.writeString(addOnType.name)
        dest.writeString(disclaimer1)
        dest.writeString(disclaimer2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PtAddOnInfoModel> = AddOnInfoCreator()
    }
}
