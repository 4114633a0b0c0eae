/*
 * Lists the two cash top-up modes and makes them Parcelable by writing each constant's name, which
 * CREATOR reads back with valueOf.
 */
package io.xyb.features.deposits.addcashwesternunion

import android.os.Parcel
import android.os.Parcelable

internal enum class CashTopUpMode : Parcelable {

  POST_OFFICE,
  PAY_POINT;

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  internal class CashTopUpModeCreator : Parcelable.Creator<CashTopUpMode> {

    /**
     * A null or renamed string throws here, so renaming a constant breaks parcels written under
     * the old name.
     */
    override fun createFromParcel(parcel: Parcel) = CashTopUpMode.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<CashTopUpMode?> = arrayOfNulls(size)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<CashTopUpMode> = CashTopUpModeCreator()
  }

}
