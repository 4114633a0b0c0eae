/*
 * Parcelable result of a payment calculation: currencies and amounts, rates, minimum amount,
 * transaction type, account and balance, arrival estimates, fees and a session id. Every field is
 * optional, so writeToParcel and createFromParcel pair three encodings in the same order. Strings
 * are written directly, BigDecimal and Date go through Serializable, and the enum, Int and nested
 * FeeItem each sit behind a 1/0 presence marker.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable
import payment.TransactionType
import java.math.BigDecimal
import java.util.Date

data class CalculatePaymentResponseItem(
    val currencyFrom: String?,
    val currencyTo: String?,
    val amountFrom: BigDecimal?,
    val amountTo: BigDecimal?,
    val rate: BigDecimal?,
    val reversedConversionRate: BigDecimal?,
    val minimumAmountFrom: BigDecimal?,
    val transactionType: TransactionType?,
    val accountNumber: String?,
    val availableBalance: BigDecimal?,
    val estimatedTimeOfArrival: Date?,
    val estimatedTimeOfArrivalDays: Int?,
    val fees: FeeItem?,
    val paymentSessionId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyFrom)
        dest.writeString(currencyTo)
        // writeSerializable accepts null, and the reader casts back with as BigDecimal?, so a null
        // written here is read back as null.
        dest.writeSerializable(amountFrom)
        dest.writeSerializable(amountTo)
        dest.writeSerializable(rate)
        dest.writeSerializable(reversedConversionRate)
        dest.writeSerializable(minimumAmountFrom)

        // The enum is stored by name after a 1 marker. Reading uses valueOf, which throws if the
        // name matches no constant.
        if (transactionType != null) {
            dest.writeInt(1)
            dest.writeString(transactionType.name)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(accountNumber)
        dest.writeSerializable(availableBalance)
        dest.writeSerializable(estimatedTimeOfArrival)

        // An Int has no null form in a parcel, so a 0 marker stands for null. For example, a value
        // of 2 days is written as 1 followed by 2.
        if (estimatedTimeOfArrivalDays != null) {
            dest.writeInt(1)
            dest.writeInt(estimatedTimeOfArrivalDays)
        } else {
            dest.writeInt(0)
        }

        if (fees != null) {
            dest.writeInt(1)
            fees.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(paymentSessionId)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<CalculatePaymentResponseItem> {
        override fun createFromParcel(parcel: Parcel): CalculatePaymentResponseItem =
            CalculatePaymentResponseItem(
                currencyFrom = parcel.readString(),
                currencyTo = parcel.readString(),
                amountFrom = parcel.readSerializable() as BigDecimal?,
                amountTo = parcel.readSerializable() as BigDecimal?,
                rate = parcel.readSerializable() as BigDecimal?,
                reversedConversionRate = parcel.readSerializable() as BigDecimal?,
                minimumAmountFrom = parcel.readSerializable() as BigDecimal?,
                transactionType = if (parcel.readInt() != 0) {
                    TransactionType.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                accountNumber = parcel.readString(),
                availableBalance = parcel.readSerializable() as BigDecimal?,
                estimatedTimeOfArrival = parcel.readSerializable() as Date?,
                estimatedTimeOfArrivalDays = if (parcel.readInt() != 0) {
                    // This second readInt runs only when the marker was nonzero, which keeps the
                    // read position aligned with what was written.
                    parcel.readInt()
                } else {
                    null
                },
                fees = if (parcel.readInt() != 0) {
                    FeeItem.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                paymentSessionId = parcel.readString()
            )

        override fun newArray(size: Int): Array<CalculatePaymentResponseItem?> = arrayOfNulls(size)
    }

}
