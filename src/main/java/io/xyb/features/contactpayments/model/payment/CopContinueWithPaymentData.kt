/*
 * Carries the payment, receiver and optional recurring-payment data between Android components as
 * a Parcelable. writeToParcel writes the payment data, then the receiver data, then an int flag
 * and the recurring data only when that flag is 1. ParcelCreator reads the same sequence back, and
 * CREATOR exposes it. Any change to the write order must be mirrored in createFromParcel, or every
 * later read lands on the wrong bytes.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable

data class CopContinueWithPaymentData(
    val paymentData: PaymentData,
    val receiverData: ReceiverData,
    val recurringPaymentData: RecurringPaymentData?
) : Parcelable {

    class ParcelCreator :
        Parcelable.Creator<CopContinueWithPaymentData> {

        override fun createFromParcel(source: Parcel): CopContinueWithPaymentData {

            // Reads in exactly the order writeToParcel wrote: payment, then receiver, then the
            // flag, where 0 yields a null recurring entry.
            return CopContinueWithPaymentData(
                PaymentData.CREATOR.createFromParcel(source),
                ReceiverData.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null
                else RecurringPaymentData.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<CopContinueWithPaymentData?> {

            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CopContinueWithPaymentData> = ParcelCreator()
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {

        // The nested objects write themselves straight into the same parcel, so their layout must
        // stay in step with their own creators that the reader calls in this order.
        paymentData.writeToParcel(dest, flags)
        receiverData.writeToParcel(dest, flags)
        // A leading int marks whether the optional recurring data follows.
        if (recurringPaymentData == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            recurringPaymentData.writeToParcel(dest, flags)
        }
    }
}
