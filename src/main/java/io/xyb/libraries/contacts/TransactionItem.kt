/*
 * Describes one currency transaction and writes it to a Parcel so it can be handed between Android
 * components. The field order in writeToParcel matches the constructor and createFromParcel
 * exactly. Date and BigDecimal go through Java serialization, and the two currency codes must be
 * non-null when read back.
 */
package io.xyb.libraries.contacts

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class TransactionItem(val transactionId: Long,
                           val dateCreated: Date,
                           val conversionType: String?,
                           val reference: String?,
                           val email: String?,
                           val amount: BigDecimal,
                           val currencyFrom: String,
                           val currencyTo: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeLong(transactionId)
        // Written as Serializable, so createFromParcel casts the result back to Date. The type and
        // position must match on both sides or the cast fails.
        writeSerializable(dateCreated)
        writeString(conversionType)
        writeString(reference)
        writeString(email)
        writeSerializable(amount)
        writeString(currencyFrom)
        writeString(currencyTo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionItem> = object : Parcelable.Creator<TransactionItem> {
            // The two currency codes are read in the order they were written, currencyFrom before
            // currencyTo, and both are asserted non-null.
            override fun createFromParcel(source: Parcel): TransactionItem = TransactionItem(
                    source.readLong(),
                    source.readSerializable() as Date,
                    source.readString(), source.readString(),
                    source.readString(),
                    source.readSerializable() as BigDecimal,
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int): Array<TransactionItem?> = arrayOfNulls(size)
        }
    }
}
