/*
 * Carries a budget period's dates, account, flags, optional budget info and optional spending
 * figures, and parcels them by hand. writeToParcel and the creator must handle fields in the same
 * order. Booleans travel as ints, 1 or 0, and read back as true for any nonzero value. The nested
 * BudgetInfoModel is written inline after a presence marker rather than as its own parcelable
 * entry.
 */
package io.xyb.features.moneymanagement.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class BudgetResponseModel(
    val dateFrom: Date,
    val dateTo: Date,
    val accountNumber: String,
    val editable: Boolean,
    val budgetEnabled: Boolean,
    val budgetInfo: BudgetInfoModel?,
    val spentLastPeriod: BigDecimal?,
    val suggestedBudget: BigDecimal?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeSerializable(dateFrom)
            writeSerializable(dateTo)
            writeString(accountNumber)
            writeInt(if (editable) 1 else 0)
            writeInt(if (budgetEnabled) 1 else 0)
            // Marker int 0 means null; 1 means the BudgetInfoModel fields follow directly, and
            // createFromParcel reads them through BudgetInfoModel.CREATOR.
            if (budgetInfo == null) writeInt(0)
            else {
                writeInt(1)
                budgetInfo.writeToParcel(dest, flags)
            }
            // The nullable amounts go through writeSerializable, which accepts null, so they need
            // no separate marker; the reader casts to BigDecimal? to match.
            writeSerializable(spentLastPeriod)
            writeSerializable(suggestedBudget)
        }
    }

    class BudgetResponseModelCreator : Parcelable.Creator<BudgetResponseModel> {
        override fun createFromParcel(parcel: Parcel): BudgetResponseModel {
            return BudgetResponseModel(
                dateFrom = parcel.readSerializable() as Date,
                dateTo = parcel.readSerializable() as Date,
                accountNumber = parcel.readString()!!,
                editable = parcel.readInt() != 0,
                budgetEnabled = parcel.readInt() != 0,
                budgetInfo = if (parcel.readInt() == 0) null
                else BudgetInfoModel.CREATOR.createFromParcel(parcel),
                spentLastPeriod = parcel.readSerializable() as BigDecimal?,
                suggestedBudget = parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<BudgetResponseModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BudgetResponseModel> = BudgetResponseModelCreator()
    }
}
