/*
 * Holds one account's statement details so they can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order, so any field change must be made in both places together.
 */
package io.xyb.features.statement.model

import android.os.Parcel
import android.os.Parcelable
import account.AccountType
import java.util.Date

data class StatementAccountListItem(
    val accountType: AccountType,
    val accountNumber: String,
    val accountUuid: String,
    val sortCodeOrBic: String,
    val currency: String,
    val accountCreated: Date?,
    val accountHolders: List<String>? = null,
    val accountName: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The account type is written as its enum name, and createFromParcel restores it with
        // valueOf, which throws if the name matches no constant.
        dest.writeString(this.accountType.name)
        dest.writeString(this.accountNumber)
        dest.writeString(this.accountUuid)
        dest.writeString(this.sortCodeOrBic)
        dest.writeString(this.currency)
        // The date is sent as a Serializable, so a null date is read back as null through the
        // Date? cast.
        dest.writeSerializable(this.accountCreated)
        dest.writeStringList(this.accountHolders)
        dest.writeString(this.accountName)
    }

    companion object CREATOR : Parcelable.Creator<StatementAccountListItem> {
        override fun createFromParcel(parcel: Parcel): StatementAccountListItem {
            // The four required strings use !!, so a parcel missing any of them throws here
            // instead of building a partial item.
            return StatementAccountListItem(
                AccountType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.createStringArrayList(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<StatementAccountListItem?> {
            return arrayOfNulls(size)
        }
    }
}
