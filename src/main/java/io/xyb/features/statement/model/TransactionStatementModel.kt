/*
 * Wraps a single payment id so it can be passed as a Parcelable.
 */
package io.xyb.features.statement.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionStatementModel(
  val paymentId: Long
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(this.paymentId)
  }

  companion object CREATOR : Parcelable.Creator<TransactionStatementModel> {
    /**
     * The id is the only value in the parcel, so one readLong mirrors the single writeLong.
     */
    override fun createFromParcel(parcel: Parcel) = TransactionStatementModel(parcel.readLong())
    override fun newArray(size: Int): Array<TransactionStatementModel?> = arrayOfNulls(size)
  }
}
