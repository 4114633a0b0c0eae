/*
 * Describes a statement request with two date ranges, a contis range and a plain range, plus its
 * account, file type and info type, and moves it across a Parcel. All nine values are written as
 * strings and read back in the same fixed order. Enums are written by name and restored with
 * valueOf.
 */
package io.xyb.features.statement.model

import account.AccountType
import android.os.Parcel
import android.os.Parcelable

data class DoubleStatementModel(
    val statementFileType: StatementFileType,
    val contisFromDate: String,
    val contisToDate: String,
    val fromDate: String,
    val toDate: String,
    val accountNumber: String?,
    val accountUuid: String?,
    val accountType: AccountType,
    val statementInfoType: StatementInfoType
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Writing enum names rather than ordinals means that reordering the constants does not
            // change the decoded values.
            writeString(statementFileType.name)
            writeString(contisFromDate)
            writeString(contisToDate)
            writeString(fromDate)
            writeString(toDate)
            writeString(accountNumber)
            writeString(accountUuid)
            writeString(accountType.name)
            writeString(statementInfoType.name)
        }
    }

    internal class DoubleStatementModelCreator : Parcelable.Creator<DoubleStatementModel> {

        /**
         * Only accountNumber and accountUuid may come back null. Every other read uses !!, so a
         * null there throws. A name that valueOf does not recognise also throws.
         */
        override fun createFromParcel(source: Parcel): DoubleStatementModel = with(source) {
            DoubleStatementModel(
                statementFileType = StatementFileType.valueOf(readString()!!),
                contisFromDate = readString()!!,
                contisToDate = readString()!!,
                fromDate = readString()!!,
                toDate = readString()!!,
                accountNumber = readString(),
                accountUuid = readString(),
                accountType = AccountType.valueOf(readString()!!),
                statementInfoType = StatementInfoType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DoubleStatementModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoubleStatementModel> = DoubleStatementModelCreator()
    }
}
