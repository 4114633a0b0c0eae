/*
 * Describes the outcome of a payment attempt (success flag, optional feedback text, the payment,
 * recurring and receiver data, and an optional redirect URL) so it can be passed as a Parcelable.
 * The two companion factories build either a successful result or a failed one carrying a redirect
 * URL. writeToParcel writes the fields in declaration order, with the recurring data guarded by an
 * int flag. ParcelCreator reads that sequence back in the same order, so the two must change
 * together.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentCompletionData(
    val isSuccessful: Boolean,
    val paymentFeedback: String? = null,
    val paymentData: PaymentData,
    val recurringPaymentData: RecurringPaymentData? = null,
    val receiverData: ReceiverData,
    val openBankingFailedRedirectUrl: String? = null
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<PaymentCompletionData> {

        override fun createFromParcel(source: Parcel): PaymentCompletionData {

            // The boolean comes back from an int where any nonzero value counts as true. The
            // recurring data is present only when its preceding flag is not 0.
            return PaymentCompletionData(
                source.readInt() != 0,
                source.readString(),
                PaymentData.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null
                else RecurringPaymentData.CREATOR.createFromParcel(source),
                ReceiverData.CREATOR.createFromParcel(source),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentCompletionData?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Always marks the payment as unsuccessful with no feedback text, keeping the supplied
         * redirect URL, which may itself be null.
         */
        fun createFailedWithRedirect(
            paymentData: PaymentData,
            receiverData: ReceiverData,
            recurringPaymentData: RecurringPaymentData?,
            openBankingRedirectUrl: String?
        ) = PaymentCompletionData(
            false,
            null,
            paymentData,
            recurringPaymentData,
            receiverData,
            openBankingRedirectUrl
        )

        /**
         * Leaves openBankingFailedRedirectUrl at its default of null, so a successful result never
         * carries a redirect URL.
         */
        fun createSuccessful(
            paymentFeedback: String?,
            paymentData: PaymentData,
            recurringPaymentData: RecurringPaymentData?,
            receiverData: ReceiverData
        ) = PaymentCompletionData(
            true,
            paymentFeedback,
            paymentData,
            recurringPaymentData,
            receiverData
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCompletionData> = ParcelCreator()
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {

        // A Boolean is written as 1 or 0, matching the nonzero check in createFromParcel.
        dest.writeInt(if (isSuccessful) 1 else 0)
        dest.writeString(paymentFeedback)
        paymentData.writeToParcel(dest, flags)
        // A leading int marks whether the optional recurring data follows.
        if (recurringPaymentData == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            recurringPaymentData.writeToParcel(dest, flags)
        }
        // The receiver data comes after the recurring block here, so the reader must consume the
        // flag and any recurring data before reading the receiver.
        receiverData.writeToParcel(dest, flags)
        dest.writeString(openBankingFailedRedirectUrl)
    }
}
