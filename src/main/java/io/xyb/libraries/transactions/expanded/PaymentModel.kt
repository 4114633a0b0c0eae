/*
 * Holds one payment's details and copies them into an Android Parcel and back, so a payment can
 * travel inside an Intent or Bundle. writeToParcel writes the fields one after another, and
 * CREATOR.createFromParcel reads them back in the same order to rebuild the object. Each nullable
 * enum, nullable Long and the nested merchant is written after an int flag. Enums travel as their
 * names, and BigDecimal and Date values travel as Serializable objects.
 */
package io.xyb.libraries.transactions.expanded

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date
import n20.PaymentEntity

data class PaymentModel(
    val id: Long,
    val type: PaymentEntity.PaymentType?,
    val direction: PaymentEntity.Direction,
    val amount: BigDecimal,
    val amountStr: String?,
    val date: Date,
    val modifiedDate: Date,
    val status: PaymentEntity.PaymentStatus,
    val otherPartyName: String?,

    val reference: String?,
    val currencyTo: String?,
    val currencyFrom: String?,
    val contactAccountId: Long?,
    val otherPartyAmount: BigDecimal,
    val withdrawalMonthlyCount: Int,
    val spendingCategory: PaymentEntity.SpendingCategory?,
    val merchant: MerchantModel?,
    val parentTransactionId: Long?,
    var roundupAmount: BigDecimal?,
    val roundupAmountStr: String?,
    val paymentScheme: PaymentEntity.PaymentScheme?,
    val feePurpose: PaymentEntity.FeePurpose?

) : Parcelable {
    /**
     * Both this method and createFromParcel depend on the field order. If one write is added,
     * removed or moved, every later read is shifted, so the two methods must always change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (type == null) {
            // A flag of 0 means the value is absent and nothing follows it. A flag of 1 is
            // followed by the enum name, which the reader passes to valueOf. Renaming an enum
            // constant therefore makes older parcels throw IllegalArgumentException when they are
            // read.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(direction.name)
        // Serialization keeps the BigDecimal scale, so 10.50 comes back as 10.50, not 10.5.
        parcel.writeSerializable(amount)
        parcel.writeString(amountStr)
        parcel.writeSerializable(date)
        parcel.writeSerializable(modifiedDate)
        parcel.writeString(status.name)
        parcel.writeString(otherPartyName)
        parcel.writeString(reference)
        parcel.writeString(currencyTo)
        parcel.writeString(currencyFrom)
        if (contactAccountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(contactAccountId)
        }
        parcel.writeSerializable(otherPartyAmount)
        parcel.writeInt(withdrawalMonthlyCount)
        if (spendingCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(spendingCategory.name)
        }
        if (merchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The merchant's own fields are written straight after the flag. The reader hands the
            // same parcel to MerchantModel.CREATOR, which has to consume exactly the bytes written
            // here.
            merchant.writeToParcel(parcel, flags)
        }
        if (parentTransactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentTransactionId)
        }
        // No flag is written here because writeSerializable accepts null. The reader's cast to
        // BigDecimal? covers both the null and the non-null case.
        parcel.writeSerializable(roundupAmount)
        parcel.writeString(roundupAmountStr)
        if (paymentScheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentScheme.name)
        }
        if (feePurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(feePurpose.name)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentModel> {
            override fun createFromParcel(parcel: Parcel): PaymentModel {
                // Kotlin evaluates named arguments in the order they are written, so this list is
                // the read order. Each `if (parcel.readInt() == 0)` consumes its flag before
                // reading the value. The `!!` on the enum names holds for parcels written by
                // writeToParcel, which always writes a name after a flag of 1.
                return PaymentModel(
                    id = parcel.readLong(),
                    type = if (parcel.readInt() == 0) null else PaymentEntity.PaymentType.valueOf(parcel.readString()!!),
                    direction = PaymentEntity.Direction.valueOf(parcel.readString()!!),
                    amount = parcel.readSerializable() as BigDecimal,
                    amountStr = parcel.readString(),
                    date = parcel.readSerializable() as Date,
                    modifiedDate = parcel.readSerializable() as Date,
                    status = PaymentEntity.PaymentStatus.valueOf(parcel.readString()!!),
                    otherPartyName = parcel.readString(),
                    reference = parcel.readString(),
                    currencyTo = parcel.readString(),
                    currencyFrom = parcel.readString(),
                    contactAccountId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    otherPartyAmount = parcel.readSerializable() as BigDecimal,
                    withdrawalMonthlyCount = parcel.readInt(),
                    spendingCategory = if (parcel.readInt() == 0) null else PaymentEntity.SpendingCategory.valueOf(parcel.readString()!!),
                    merchant = if (parcel.readInt() == 0) null else MerchantModel.CREATOR.createFromParcel(parcel),
                    parentTransactionId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    roundupAmount = parcel.readSerializable() as BigDecimal?,
                    roundupAmountStr = parcel.readString(),
                    paymentScheme = if (parcel.readInt() == 0) null else PaymentEntity.PaymentScheme.valueOf(parcel.readString()!!),
                    feePurpose = if (parcel.readInt() == 0) null else PaymentEntity.FeePurpose.valueOf(parcel.readString()!!)
                )
            }

            // Returns a null-filled array of the requested size; this is what Parcel uses when it
            // reads typed arrays of this class.
            override fun newArray(size: Int): Array<PaymentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
