/*
 * Describes a single request to pay a contact's account, carried between Android components as a
 * Parcelable. The parcel layout is fixed by the matching order of writeToParcel and
 * createFromParcel. equals and hashCode are written out by hand over the same seven fields, so
 * items compare by value.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import paymenttype.ConversionType

data class PaymentRequestItem(
  val accountNumber: String,
  val amount: BigDecimal,
  val contactAccountId: String,
  val conversionType: ConversionType,
  val reference: String?,
  val purposeCode: String?,
  val moneyRequestId: String?
): Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Stores the fields in declaration order, with the enum as its name and the amount serialized.
   * createFromParcel must mirror this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(accountNumber)
    dest.writeSerializable(amount)
    dest.writeString(contactAccountId)
    dest.writeString(conversionType.name)
    dest.writeString(reference)
    dest.writeString(purposeCode)
    dest.writeString(moneyRequestId)
  }

  companion object CREATOR : Parcelable.Creator<PaymentRequestItem> {
    /**
     * Reads in the same order as the writer. accountNumber and contactAccountId are read with !!,
     * so a null in those slots throws. An unknown enum name makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel): PaymentRequestItem {
      return PaymentRequestItem(
        accountNumber = parcel.readString()!!,
        amount = parcel.readSerializable() as BigDecimal,
        contactAccountId = parcel.readString()!!,
        conversionType = ConversionType.valueOf(parcel.readString()!!),
        reference = parcel.readString(),
        purposeCode = parcel.readString(),
        moneyRequestId = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<PaymentRequestItem?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Two items are equal only if all seven fields match. amount uses BigDecimal.equals, which also
   * compares scale, so 1.0 and 1.00 are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentRequestItem) return false

    if (accountNumber != other.accountNumber) return false
    if (amount != other.amount) return false
    if (contactAccountId != other.contactAccountId) return false
    if (conversionType != other.conversionType) return false
    if (reference != other.reference) return false
    if (purposeCode != other.purposeCode) return false
    if (moneyRequestId != other.moneyRequestId) return false

    return true
  }

  /**
   * Combines the field hashes with the usual multiplier of 31, in the same field order as equals.
   * Null nullable fields contribute 0 through Kotlin's Any?.hashCode.
   */
  override fun hashCode(): Int {
    var result = accountNumber.hashCode()
    result = 31 * result + amount.hashCode()
    result = 31 * result + contactAccountId.hashCode()
    result = 31 * result + conversionType.hashCode()
    result = 31 * result + reference.hashCode()
    result = 31 * result + purposeCode.hashCode()
    result = 31 * result + moneyRequestId.hashCode()
    return result
  }

}
