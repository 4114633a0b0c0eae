/*
 * One fee of a payment (FeeItem lists them), carried between screens with the payment.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * The fee amount is stored as a serializable, so its scale survives the trip (2.50 stays 2.50),
 * and null is allowed.
 */
data class TransactionFeeItem(val feeAmount: BigDecimal?, val description: String?, val isWeekendFee: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(feeAmount)
        dest.writeString(description)
        // True is written as 1 and false as 0, and createFromParcel reads any non-zero value as
        // true.
        dest.writeInt(if (isWeekendFee) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionFeeItem> {
            // Reads the three fields in the order written.
            override fun createFromParcel(source: Parcel) =
                TransactionFeeItem(source.readSerializable() as BigDecimal?, source.readString(), source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<TransactionFeeItem>(size)
        }
    }
}
