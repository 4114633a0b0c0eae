/*
 * Carries the details of an expiring card in a form that can be passed between Android components
 * as a Parcelable. An instance is built from the domain ExpiringCard through fromDomainModel, or
 * rebuilt from a Parcel through CREATOR. writeToParcel and ParcelCreator.createFromParcel must
 * handle the same fields in the same order. An int flag goes before each nullable field that is
 * not written as a plain string.
 */
package io.xyb.libraries.accounts.cards

import android.os.Parcel
import android.os.Parcelable
import tz.ExpiringCard

// Lightweight representation of an expiring card to be passed around.
class ExpiringCardInfo(
    val cardId: Long?,
    val accountNumber: String?,
    val cardCurrency: String?,
    val daysToExpire: String?,
    val last4Digits: String?,
    val isForceReplacement: Boolean,
    val accountType: ExpiringCard.AccountType?
) : Parcelable {

    /**
     * Equality compares all seven fields, the same ones hashCode combines, so equal instances
     * always produce the same hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpiringCardInfo) return false

        if (cardId != other.cardId) return false
        if (accountNumber != other.accountNumber) return false
        if (cardCurrency != other.cardCurrency) return false
        if (daysToExpire != other.daysToExpire) return false
        if (last4Digits != other.last4Digits) return false
        if (isForceReplacement != other.isForceReplacement) return false
        if (accountType != other.accountType) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0. Each step multiplies the running value by 31 before adding
        // the next field's hash, so the same values in a different field order give a different
        // result.
        var result = cardId?.hashCode() ?: 0
        result = 31 * result + (accountNumber?.hashCode() ?: 0)
        result = 31 * result + (cardCurrency?.hashCode() ?: 0)
        result = 31 * result + (daysToExpire?.hashCode() ?: 0)
        result = 31 * result + (last4Digits?.hashCode() ?: 0)
        result = 31 * result + isForceReplacement.hashCode()
        result = 31 * result + (accountType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExpiringCardInfo(cardId=$cardId, accountNumber=$accountNumber, cardCurrency=$cardCurrency, " +
                "daysToExpire=$daysToExpire, last4Digits=$last4Digits, isForceReplacement=$isForceReplacement, " +
                "accountType=$accountType)"
    }

    class ParcelCreator : Parcelable.Creator<ExpiringCardInfo> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. A 0 flag means no value
         * follows, so the long or the enum name is read only when its flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = ExpiringCardInfo(
            cardId = if (parcel.readInt() == 0) null else parcel.readLong(),
            accountNumber = parcel.readString(),
            cardCurrency = parcel.readString(),
            daysToExpire = parcel.readString(),
            last4Digits = parcel.readString(),
            isForceReplacement = parcel.readInt() != 0,
            accountType = if (parcel.readInt() != 0) ExpiringCard.AccountType.valueOf(parcel.readString()!!) else null
        )

        override fun newArray(size: Int): Array<ExpiringCardInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null cardId with nothing after it. Otherwise the flag is 1 and the long
        // follows.
        if (cardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cardId)
        }

        dest.writeString(accountNumber)
        dest.writeString(cardCurrency)
        dest.writeString(daysToExpire)
        dest.writeString(last4Digits)
        dest.writeInt(if (isForceReplacement) 1 else 0)

        // accountType is written as its enum name and restored with valueOf, so the reading side
        // must have a constant with that exact name.
        if (accountType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(accountType.name)
        }
    }

    companion object Factory {
        // Required by the Parcelable interface as a static field.
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiringCardInfo> = ParcelCreator()

        /**
         * A null domainModel gives all-null fields and isForceReplacement false.
         * isForceReplacement is true only when replacementType is FORCED.
         */
        fun fromDomainModel(domainModel: ExpiringCard?) = ExpiringCardInfo(
            cardId = domainModel?.cardId,
            accountNumber = domainModel?.accountNumber,
            cardCurrency = domainModel?.cardCurrency,
            daysToExpire = domainModel?.daysToExpire,
            last4Digits = domainModel?.last4Digits,
            isForceReplacement = domainModel?.expiringCause == ExpiringCard.ExpiringCause.FORCED,
            accountType = domainModel?.accountType
        )
    }
}
