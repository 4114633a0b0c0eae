/*
 * Holds a list of account entries for statement selection, together with the id of the selected
 * entry, and moves both across a Parcel. Each entry writes itself into the same parcel in turn,
 * and the creator decodes the entries with StatementAccountListItem's CREATOR.
 */
package io.xyb.features.statement.model

import android.os.Parcel
import android.os.Parcelable

internal data class StatementAccountItem(
    val list: List<StatementAccountListItem>?,
    val selectedAccountId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // 1 marks a present list, 0 a null one
            list?.let {
                writeInt(1)
                // The count tells the reader how many entries to decode. A null list writes only
                // the 0 flag, while an empty list writes 1 followed by 0.
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)

            writeString(selectedAccountId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatementAccountItem> = StatementAccountItemCreator()
    }

    internal class StatementAccountItemCreator : Parcelable.Creator<StatementAccountItem> {

        override fun createFromParcel(source: Parcel): StatementAccountItem = with(source) {
            StatementAccountItem(
                list = if (readInt() == 0) null else mutableListOf<StatementAccountListItem>().apply {
                    repeat(readInt()) {
                        // this@with is the source parcel; inside apply, the plain receiver is the
                        // list being filled.
                        StatementAccountListItem.CREATOR.createFromParcel(this@with).run {
                            add(this)
                        }
                    }
                },
                selectedAccountId = readString()!!
            )
        }

        override fun newArray(size: Int): Array<StatementAccountItem?> = arrayOfNulls(size)
    }
}
