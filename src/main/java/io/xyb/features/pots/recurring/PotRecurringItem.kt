/*
 * Carries one recurring payment's details between Android components by implementing Parcelable by
 * hand. writeToParcel writes every field in declaration order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must always change together. Nullable Long, Int and
 * enum fields are preceded by an int flag (0 for null, 1 for present), and enums travel by name
 * and are restored with valueOf. BigDecimal and Date values use writeSerializable and the two
 * strings use writeString, both of which carry null themselves.
 */
package io.xyb.features.pots.recurring

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date
import domain.Frequency
import domain.RecurringPayment.PaymentIssue
import domain.RecurringPayment.RecurringStatus

data class PotRecurringItem(
        val recurringPaymentId: Long?,
        val previousPaymentFailReason: PaymentIssue?,
        val nextPaymentWarning: PaymentIssue?,
        val amount: BigDecimal?,
        val frequency: Frequency?,
        val firstPaymentDate: Date?,
        val nextPaymentDate: Date?,
        val dateCancelled: String?,
        val reference: String?,
        val status: RecurringStatus?,
        val paymentsMade: Int?,
        val totalPaid: BigDecimal?,
        val lastPaymentDate: Date?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag, then value: null writes only 0, while an id of 42 writes 1 and then 42L, so the
        // reader must consume the flag before deciding whether a long follows.
        if (recurringPaymentId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(recurringPaymentId)
        }
        if (previousPaymentFailReason == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // Stored by constant name, so renaming or removing a PaymentIssue constant makes older
            // parcels throw IllegalArgumentException in valueOf on read.
            dest.writeString(previousPaymentFailReason.name)
        }
        if (nextPaymentWarning == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(nextPaymentWarning.name)
        }
        // No flag is needed here because serializable writing encodes null itself and
        // readSerializable returns null for it.
        dest.writeSerializable(amount)
        if (frequency == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(frequency.name)
        }
        dest.writeSerializable(firstPaymentDate)
        dest.writeSerializable(nextPaymentDate)
        // writeString accepts null and readString returns it, so neither string field needs a
        // presence flag.
        dest.writeString(dateCancelled)
        dest.writeString(reference)
        if (status == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        if (paymentsMade == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(paymentsMade)
        }
        dest.writeSerializable(totalPaid)
        dest.writeSerializable(lastPaymentDate)

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PotRecurringItem> = object : Parcelable.Creator<PotRecurringItem> {
            override fun createFromParcel(parcel: Parcel): PotRecurringItem {
                // Arguments are read in exactly the order writeToParcel wrote them; if a field is
                // added or reordered on only one side, every later read shifts and misparses.
                return PotRecurringItem(
                        when (parcel.readInt()) {
                            // Any nonzero flag counts as present, although writeToParcel only ever
                            // writes 1.
                            0 -> null
                            else -> parcel.readLong()
                        }, when (parcel.readInt()) {
                    0 -> null
                    else -> PaymentIssue.valueOf(parcel.readString()!!)
                }, when (parcel.readInt()) {
                    0 -> null
                    else -> PaymentIssue.valueOf(parcel.readString()!!)
                }, parcel.readSerializable() as BigDecimal?,
                        when (parcel.readInt()) {
                            0 -> null
                            else -> Frequency.valueOf(parcel.readString()!!)
                        }, parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        when (parcel.readInt()) {
                            0 -> null
                            else -> RecurringStatus.valueOf(parcel.readString()!!)
                        }, when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }, parcel.readSerializable() as BigDecimal?,
                        parcel.readSerializable() as Date?
                )
            }

            // Only allocates an all-null array of the requested size for Parcelable array support.
            override fun newArray(size: Int): Array<PotRecurringItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
