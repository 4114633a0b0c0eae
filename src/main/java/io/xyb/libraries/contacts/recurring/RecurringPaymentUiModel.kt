/*
 * Holds a recurring-payment choice (first date, frequency, optional stop date, whether it starts
 * today) and flattens it into a Parcel; ParcelCreator rebuilds it by reading the fields in exactly
 * the order writeToParcel wrote them, so both methods must change together.
 */
package io.xyb.libraries.contacts.recurring

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import payment.PaymentFrequency

data class RecurringPaymentUiModel(
    val firstPaymentDate: Date = Date(),
    val frequency: PaymentFrequency = PaymentFrequency.ONCE,
    val stopPaymentDate: Date? = null,
    val startsToday: Boolean = true
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(firstPaymentDate)
    // Stored by enum name and restored with valueOf, so a renamed constant fails to read back.
    dest.writeString(frequency.name)
    dest.writeSerializable(stopPaymentDate)
    dest.writeInt(if (startsToday) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RecurringPaymentUiModel> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<RecurringPaymentUiModel> {
    override fun createFromParcel(parcel: Parcel): RecurringPaymentUiModel {
      return RecurringPaymentUiModel(
          parcel.readSerializable() as Date,
          PaymentFrequency.valueOf(parcel.readString()!!),
          parcel.readSerializable() as Date?,
          parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<RecurringPaymentUiModel?> {
      return arrayOfNulls(size)
    }
  }
}
