/*
 * Holds budget progress, a percentage with the spent and budgeted amounts, and makes it Parcelable
 * by hand. writeToParcel writes the double and then both BigDecimals as Serializable, and the
 * creator reads them back in the same order. The two must stay in step, since the parcel carries
 * no field names.
 */
package io.xyb.features.moneymanagement.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class BudgetInfoModel(
    val percentage: Double,
    val spentAmount: BigDecimal,
    val budgetAmount: BigDecimal
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeDouble(percentage)
            writeSerializable(spentAmount)
            writeSerializable(budgetAmount)
        }
    }

    class BudgetInfoModelCreator : Parcelable.Creator<BudgetInfoModel> {
        override fun createFromParcel(parcel: Parcel): BudgetInfoModel {
            return BudgetInfoModel(
                percentage = parcel.readDouble(),
                spentAmount = parcel.readSerializable() as BigDecimal,
                budgetAmount = parcel.readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<BudgetInfoModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BudgetInfoModel> = BudgetInfoModelCreator()
    }
}
