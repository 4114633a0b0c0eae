/*
 * Carries an invitation's id, person name, type, euro flag and two optional dates between Android
 * components by flattening them into a Parcel. writeToParcel writes the seven values in a fixed
 * order, and the nested creator exposed as CREATOR reads them back in that same order, so both
 * sides must always change together.
 */
package io.xyb.features.contactpayments.model.requests

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import io.xyb.libraries.accounts.jointaccount.JntConfirmInvitationType as InvitationType

data class JntConfirmInvitationModel(val id: Long,
                                val firstName: String,
                                val lastName: String,
                                val type: InvitationType,
                                val isForEuro: Boolean,
                                val expiryDate: Date?,
                                val creationDate: Date?) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        // The enum travels as its constant name and is rebuilt with valueOf, so a name unknown to
        // the reading side throws IllegalArgumentException.
        dest.writeString(this.type.name)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (this.isForEuro) 1 else 0)
        // Both dates are nullable, and writeSerializable accepts null, which comes back as null.
        dest.writeSerializable(this.expiryDate)
        dest.writeSerializable(this.creationDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JntConfirmInvitationModel> = JntConfirmInvitationModel.JntConfirmInvitationModelCreator()
    }

    class JntConfirmInvitationModelCreator : Parcelable.Creator<JntConfirmInvitationModel> {

        override fun createFromParcel(`in`: Parcel) =
                JntConfirmInvitationModel(`in`.readLong(),
                `in`.readString()!!,
                `in`.readString()!!,
                InvitationType.valueOf(`in`.readString()!!),
                `in`.readInt() != 0,
                `in`.readSerializable() as Date?,
                `in`.readSerializable() as Date?)

        override fun newArray(size: Int): Array<JntConfirmInvitationModel?> = arrayOfNulls(size)

    }
}
