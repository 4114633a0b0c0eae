/*
 * Carries one money request between Android components by flattening its fields into a Parcel and
 * rebuilding them through CREATOR in the same order. BigDecimal and Date travel as Serializable
 * values, and the enum travels as its constant name.
 */
package io.xyb.libraries.contacts

import android.os.Parcel
import android.os.Parcelable
import entities.ContactRequestTypes.RequestType
import java.math.BigDecimal
import java.util.Date

data class ContactMoneyRequestItem(val id: Long,
                                   val note: String?,
                                   val amount: BigDecimal,
                                   val date: Date,
                                   val requestType: RequestType,
                                   val currency: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order of fields here is the parcel format, because createFromParcel reads them back in
     * exactly this sequence, so adding or moving a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeLong(id)
        writeString(note)
        writeSerializable(amount)
        writeSerializable(date)
        // Stored by name so that createFromParcel can rebuild it with valueOf, which throws if no
        // RequestType constant has that name.
        writeString(requestType.name)
        writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactMoneyRequestItem> = object : Parcelable.Creator<ContactMoneyRequestItem> {

            override fun createFromParcel(source: Parcel): ContactMoneyRequestItem = ContactMoneyRequestItem(
                    id = source.readLong(),
                    note = source.readString(),
                    amount = source.readSerializable() as BigDecimal,
                    date = source.readSerializable() as Date,
                    requestType = RequestType.valueOf((source.readString()!!)),
                    currency = source.readString()
            )

            override fun newArray(size: Int): Array<ContactMoneyRequestItem?> = arrayOfNulls(size)
        }
    }
}
