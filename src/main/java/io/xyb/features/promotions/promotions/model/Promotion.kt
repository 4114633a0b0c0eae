/*
 * Holds one promotion and carries it across Android parcels. writeToParcel writes the fields in a
 * fixed order, and the private parcel constructor, reached through CREATOR, reads them back in
 * that same order. The status travels as its enum constant name, and each date travels as a
 * serialized value that may be null. Equality and hashing compare every field, so two promotions
 * match only when all values agree, including null dates.
 */
package io.xyb.features.promotions.promotions.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import status.PromotionStatus

@Suppress("LongParameterList")
data class Promotion(
    val id: Int,
    val title: String,
    val message: String,
    val status: PromotionStatus,
    val dateEnds: Date?,
    val dateExpires: Date?,
    val dateRedeemed: Date?,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly: an int, two strings, the status name, then
     * three dates. A null title, message or status name fails at the !! check, and an unknown
     * status name makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        PromotionStatus.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(status.name)
        dest.writeSerializable(dateEnds)
        dest.writeSerializable(dateExpires)
        dest.writeSerializable(dateRedeemed)
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel) = Promotion(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Promotion>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Promotion) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (dateEnds != other.dateEnds) return false
        if (dateExpires != other.dateExpires) return false
        if (dateRedeemed != other.dateRedeemed) return false
        return true
    }

    /**
     * Folds each field into the result with factor 31 in declaration order. A null date
     * contributes 0, so equal promotions always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (dateEnds?.hashCode() ?: 0)
        result = 31 * result + (dateExpires?.hashCode() ?: 0)
        result = 31 * result + (dateRedeemed?.hashCode() ?: 0)
        return result
    }
}
