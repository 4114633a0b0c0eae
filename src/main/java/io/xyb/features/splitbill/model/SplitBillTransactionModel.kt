/*
 * Carries one split-bill transaction's display fields across a Parcel. writeToParcel and the
 * creator must use the same field order: three strings, a presence flag with an optional long, and
 * then the icon.
 */
package io.xyb.features.splitbill.model

import android.os.Parcel
import android.os.Parcelable
import io.xyb.libraries.transactions.expanded.IconType

data class SplitBillTransactionModel(
    val amount: String? = "",
    val name: String? = "",
    val time: String? = "",
    val paymentId: Long? = 0L,
    val icon: IconType? = null
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(amount)
            writeString(name)
            writeString(time)
            // 1 marks a present payment id, 0 a missing one
            paymentId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeParcelable(icon, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SplitBillTransactionModel> =
            SplitBillTransactionModelCreator()
    }

    internal class SplitBillTransactionModelCreator : Parcelable.Creator<SplitBillTransactionModel> {

        /**
         * Reads the fields in the order they were written. The payment id becomes null when the
         * flag is 0, so a null id never shifts the fields after it. The icon is loaded with this
         * class's class loader so readParcelable can resolve its type.
         */
        override fun createFromParcel(source: Parcel): SplitBillTransactionModel = with(source) {
            SplitBillTransactionModel(
                amount = readString(),
                name = readString(),
                time = readString(),
                paymentId = if (readInt() == 0) null else readLong(),
                icon = readParcelable(SplitBillTransactionModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SplitBillTransactionModel?> = arrayOfNulls(size)
    }
}
