/*
 * Extends ArrayList with promotion-named wrappers that forward directly to the list's own size,
 * contains, indexOf, lastIndexOf and remove. The lookups and removal all depend on
 * Promotion.equals to match elements.
 */
package io.xyb.features.promotions.promotions.model

import android.os.Parcel
import android.os.Parcelable

class Promotions() :
    ArrayList<Promotion>(),
    Parcelable {
    override fun describeContents() = 0
    /**
     * This int is put in the parcel ahead of the list, and createFromParcel reads one int and then
     * the list back. Change both sides together or the parcel reads go out of step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The elements of the list follow the int.
        dest.writeInt(1)
        dest.writeList(this)
    }

    companion object CREATOR : Parcelable.Creator<Promotions> {
        override fun createFromParcel(parcel: Parcel) = Promotions().apply {
            // The elements of the list follow the int.
            parcel.readInt()
            parcel.readList(this, Promotion::class.java.classLoader)
        }
        override fun newArray(size: Int) = arrayOfNulls<Promotions>(size)
    }

    val count: Int
        get() = super.size

    fun containsPromotion(promotion: Promotion): Boolean {
        return super.contains(promotion)
    }

    fun indexOfPromotion(promotion: Promotion): Int {
        return super.indexOf(promotion)
    }

    fun lastIndexOfPromotion(promotion: Promotion): Int {
        return super.lastIndexOf(promotion)
    }

    fun removePromotion(promotion: Promotion): Boolean {
        return super.remove(promotion)
    }
}
