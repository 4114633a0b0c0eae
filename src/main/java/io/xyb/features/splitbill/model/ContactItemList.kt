/*
 * Sends a list of Long ids through a Parcel by writing its size and then each value, and rebuilds
 * it by reading the size and then that many longs. The writer and the creator must keep this exact
 * order.
 */
package io.xyb.features.splitbill.model

import android.os.Parcel
import android.os.Parcelable

data class ContactItemList(val list: List<Long>): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            list.let {
                // The size prefix tells the creator how many longs to read, so an empty list
                // writes only a 0 and reads back as an empty list.
                writeInt(it.size)
                it.forEach { item ->
                    writeLong(item)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContactItemList> =
            ContactItemCreator()
    }

    internal class ContactItemCreator : Parcelable.Creator<ContactItemList> {

        override fun createFromParcel(source: Parcel): ContactItemList {
            return ContactItemList(mutableListOf<Long>().apply {
                repeat(source.readInt()) {
                    add(source.readLong())
                }
            })
        }

        override fun newArray(size: Int): Array<ContactItemList?> {
            return arrayOfNulls(size)
        }
    }
}
