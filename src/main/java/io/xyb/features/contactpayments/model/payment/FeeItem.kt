/*
 * Holds fee totals as nullable BigDecimal values and an optional list of transaction fee items,
 * and moves them through a Parcel. writeToParcel writes the three totals as Serializable values,
 * then an int flag, then the list size and each item. ParcelCreator reverses that sequence field
 * by field. Both sides must keep the same order and framing.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class FeeItem(
    val totalFeesAmount: BigDecimal?,
    val totalFeesMinusWeekend: BigDecimal?,
    val totalWeekendFees: BigDecimal?,
    val transactionFeeList: List<TransactionFeeItem>?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeeItem> = ParcelCreator()
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {

        // writeSerializable accepts null, and readSerializable returns it again, so the nullable
        // casts on the reading side keep absent totals as null.
        dest.writeSerializable(totalFeesAmount)
        dest.writeSerializable(totalFeesMinusWeekend)
        dest.writeSerializable(totalWeekendFees)
        // A leading int marks whether the list follows, then its size and items.
        if (transactionFeeList == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(transactionFeeList.size)
            transactionFeeList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class ParcelCreator : Parcelable.Creator<FeeItem> {

        override fun createFromParcel(source: Parcel): FeeItem {

            val totalFeesAmount = source.readSerializable() as BigDecimal?
            val totalFeesMinusWeekend = source.readSerializable() as BigDecimal?
            val totalWeekendFees = source.readSerializable() as BigDecimal?
            val arrayList = if (source.readInt() == 0) null else {
                // The size precedes the items, so the list can be preallocated. For example, size
                // 2 means exactly two TransactionFeeItem reads, and the next field starts after
                // the second one.
                val arrayListLength = source.readInt()
                ArrayList<TransactionFeeItem>(arrayListLength).apply {
                    repeat(arrayListLength) {
                        add(TransactionFeeItem.CREATOR.createFromParcel(source))
                    }
                }
            }

            return FeeItem(
                totalFeesAmount,
                totalFeesMinusWeekend,
                totalWeekendFees,
                arrayList
            )
        }

        override fun newArray(size: Int): Array<FeeItem?> {

            return arrayOfNulls(size)
        }
    }
}
