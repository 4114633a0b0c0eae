/*
 * Describes a user's referral program as one Parcelable: its type, bonus amounts, invite code, two
 * optional settings and the invite screen status. writeToParcel and ReferralProgramDetailsCreator
 * walk the fields in the same fixed order, and the nested Amounts is written inline between the
 * type and the invite code. Both enum fields travel as their constant names.
 */
package io.xyb.features.invitefriends.model

import android.os.Parcel
import android.os.Parcelable
import invitestatus.InviteScreenStatus

data class ReferralProgramDetails(
    val referralType: ReferralType,
    val amounts: Amounts,
    val inviteCode: String,
    val useInviteCodeForLinkGeneration: Boolean?,
    val maximumAllowedFriends: Int?,
    val inviteScreenStatus: InviteScreenStatus
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralProgramDetails> = ReferralProgramDetailsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is written by name and read back with valueOf. A name that matches no
        // ReferralType constant throws IllegalArgumentException when the parcel is read.
        dest.writeString(referralType.name)

        amounts.writeToParcel(dest, flags)
        dest.writeString(inviteCode)

        // A nullable Boolean takes one or two ints: 0 for null, or 1 followed by 1 for true or 0
        // for false. For example, false writes 1 and then 0.
        val useInviteCodeForLinkGeneration = this.useInviteCodeForLinkGeneration
        if (useInviteCodeForLinkGeneration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (useInviteCodeForLinkGeneration) 1 else 0)
        }

        // Follows the same presence-flag scheme as the Boolean. For example, 10 writes 1 and then
        // 10, and null writes only 0.
        val maximumAllowedFriends = this.maximumAllowedFriends
        if (maximumAllowedFriends == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maximumAllowedFriends)
        }

        dest.writeString(inviteScreenStatus.name)
    }

    class ReferralProgramDetailsCreator : Parcelable.Creator<ReferralProgramDetails> {
        override fun createFromParcel(parcel: Parcel): ReferralProgramDetails {
            // The argument order here is the read order, and it must match writeToParcel step by
            // step. If a step is skipped, every field after it is read misaligned.
            return ReferralProgramDetails(
                referralType = ReferralType.valueOf(parcel.readString()!!),
                amounts = Amounts.CREATOR.createFromParcel(parcel),
                inviteCode = parcel.readString()!!,
                useInviteCodeForLinkGeneration = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                maximumAllowedFriends = if (parcel.readInt() == 0) null else parcel.readInt(),
                inviteScreenStatus = InviteScreenStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<ReferralProgramDetails?> {
            return arrayOfNulls(size)
        }
    }
}
