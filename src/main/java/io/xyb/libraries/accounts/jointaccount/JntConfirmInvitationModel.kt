/*
 * Holds one joint-account invitation to confirm: its id, the invitee's name, its
 * JntConfirmInvitationType, a euro flag, and optional expiry and creation dates. It can be passed
 * between Android components as a Parcelable. CREATOR's ParcelCreator rebuilds an instance by
 * reading the fields back in the exact order writeToParcel writes them. The names and the type
 * must be non-null, while either date may be null.
 */
package io.xyb.libraries.accounts.jointaccount

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class JntConfirmInvitationModel(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val type: JntConfirmInvitationType,
    val isForEuro: Boolean,
    val expiryDate: Date?,
    val creationDate: Date?
) : Parcelable {

    /**
     * Two models are equal only when all seven fields match. These are the same fields that
     * hashCode mixes in, so equal models hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JntConfirmInvitationModel) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (type != other.type) return false
        if (isForEuro != other.isForEuro) return false
        if (expiryDate != other.expiryDate) return false
        if (creationDate != other.creationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isForEuro.hashCode()
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JntConfirmInvitationModel(id=$id, firstName=$firstName, lastName=$lastName, " +
                "type=$type, isForEuro=$isForEuro, expiryDate=$expiryDate, creationDate=$creationDate)"
    }

    class ParcelCreator : Parcelable.Creator<JntConfirmInvitationModel> {
        /**
         * The !! reads rely on writeToParcel always writing both names and the type name, which it
         * does because those fields are non-null. The type is restored from its enum name with
         * valueOf.
         */
        override fun createFromParcel(parcel: Parcel) = JntConfirmInvitationModel(
            id = parcel.readLong(),
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            type = JntConfirmInvitationType.valueOf(parcel.readString()!!),
            isForEuro = parcel.readInt() != 0,
            expiryDate = parcel.readSerializable() as Date?,
            creationDate = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<JntConfirmInvitationModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(type.name)
        dest.writeInt(if (isForEuro) 1 else 0)
        // Dates are written as Serializable objects, which allows null. They are cast back to
        // Date? when read.
        dest.writeSerializable(expiryDate)
        dest.writeSerializable(creationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JntConfirmInvitationModel> = ParcelCreator()
    }


}
