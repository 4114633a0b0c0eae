/*
 * Describes a statement request for one date range, with its account, file type and info type, and
 * moves it across a Parcel as seven strings in a fixed order. Enum values travel by name and are
 * restored with valueOf, so the writer and the creator must list the fields identically.
 */
package io.xyb.features.statement.model

import account.AccountType
import android.os.Parcel
import android.os.Parcelable

data class SimpleStatementModel(
    val statementFileType: StatementFileType,
    val fromDate: String,
    val toDate: String,
    val accountNumber: String?,
    val accountUuid: String?,
    val accountType: AccountType,
    val statementInfoType: StatementInfoType
):Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The two optional account fields are written as strings that may be null, which is why they
     * are the only fields read without !! below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(statementFileType.name)
            writeString(fromDate)
            writeString(toDate)
            writeString(accountNumber)
            writeString(accountUuid)
            writeString(accountType.name)
            writeString(statementInfoType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleStatementModel> = SimpleStatementModelCreator()
    }

    internal class SimpleStatementModelCreator : Parcelable.Creator<SimpleStatementModel> {

        /**
         * An enum name that the current constants do not contain makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): SimpleStatementModel = with(source) {
            SimpleStatementModel(
                statementFileType = StatementFileType.valueOf(readString()!!),
                fromDate = readString()!!,
                toDate = readString()!!,
                accountNumber = readString(),
                accountUuid =  readString(),
                accountType = AccountType.valueOf(readString()!!),
                statementInfoType = StatementInfoType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SimpleStatementModel?> = arrayOfNulls(size)
    }
}
