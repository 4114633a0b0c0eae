/*
 * Holds everything about one outgoing payment (source account, both amounts, currencies, rate,
 * fees, timing, session ids and queueing flags) and lets Android carry it between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must visit the fields in exactly the same
 * order, because a Parcel stores only raw values with no field names. Nullable Ints, the fee item
 * and the transaction type get a leading 0/1 presence flag, and Booleans are stored as Ints.
 */
package io.xyb.features.contactpayments.model.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date
import paymenttype.ConversionType
import payment.TransactionType

data class PaymentData(
  val accountNumberFrom: String,
  val amountFrom: BigDecimal,
  val amountTo: BigDecimal,
  val conversionType: ConversionType,
  val currencyToCode: String,
  val currencyFromCode: String,
  val reference: String?,
  val availableBalance: BigDecimal? = null,
  val remainingAvailableBalance: BigDecimal,
  val etaDate: Date?,
  val etaNumberOfDays: Int?,
  val rate: BigDecimal,
  val fees: FeeItem?,
  val purposeCode: String? = null,
  val transactionType: TransactionType?,
  val paymentSessionId: String? = null,
  val obSessionId: String? = null,
  val accountType: String? = null,
  val selectedAccountUuid: String? = null,
  val payScamPurpose: String? = null,
  val isForAccountClosure: Boolean = false,
  val queuePayment: Boolean = false,
  val finalQueuedPayment: Boolean = false,
  val selectedAccountCurrency: String? = null,
  val selectedAccountType: String? = null,
  val selectedAccountId: String? = null
): Parcelable {

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int = 0

  /**
   * Any field added, removed or reordered here must be changed at the same position in
   * createFromParcel, or every later read is misaligned.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(accountNumberFrom)
    // BigDecimal goes through Java serialization, so it keeps both its value and its scale.
    dest.writeSerializable(amountFrom)
    dest.writeSerializable(amountTo)
    // The enum is stored by constant name. On reading, valueOf throws if the name is not a
    // constant of ConversionType.
    dest.writeString(conversionType.name)
    dest.writeString(currencyToCode)
    dest.writeString(currencyFromCode)
    dest.writeString(reference)
    // A null written here comes back as null, which the reader casts to BigDecimal?.
    dest.writeSerializable(availableBalance)
    dest.writeSerializable(remainingAvailableBalance)
    dest.writeSerializable(etaDate)
    // A flag comes first, then the value only if one exists. For example, 3 days writes 1 then 3,
    // and null writes just 0.
    if (etaNumberOfDays == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(etaNumberOfDays)
    }
    dest.writeSerializable(rate)
    // The flag precedes FeeItem's own fields, which are read back by FeeItem.CREATOR.
    if (fees == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      fees.writeToParcel(dest, flags)
    }
    dest.writeString(purposeCode)
    // The reader reads the name only when the flag is non-zero.
    if (transactionType == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(transactionType.name)
    }
    dest.writeString(paymentSessionId)
    dest.writeString(obSessionId)
    dest.writeString(accountType)
    dest.writeString(this.selectedAccountUuid)
    dest.writeString(this.payScamPurpose)
    // Stored as 1 or 0 and read back with != 0.
    dest.writeInt(if (isForAccountClosure) 1 else 0)
    dest.writeInt(if (queuePayment) 1 else 0)
    dest.writeInt(if (finalQueuedPayment) 1 else 0)
    dest.writeString(selectedAccountCurrency)
    dest.writeString(selectedAccountType)
    dest.writeString(selectedAccountId)
  }

  /**
   * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to rebuild
   * the object.
   */
  companion object CREATOR : Parcelable.Creator<PaymentData> {
    /**
     * The named arguments are evaluated in the order written, so this list is the read order.
     * Fields read with !! throw NullPointerException if their slot holds null.
     */
    override fun createFromParcel(parcel: Parcel): PaymentData {
      return PaymentData(
        accountNumberFrom = parcel.readString()!!,
        amountFrom = parcel.readSerializable() as BigDecimal,
        amountTo = parcel.readSerializable() as BigDecimal,
        conversionType = ConversionType.valueOf(parcel.readString()!!),
        currencyToCode = parcel.readString()!!,
        currencyFromCode = parcel.readString()!!,
        reference = parcel.readString(),
        availableBalance = parcel.readSerializable() as BigDecimal?,
        remainingAvailableBalance = parcel.readSerializable() as BigDecimal,
        etaDate = parcel.readSerializable() as Date?,
        etaNumberOfDays = if (parcel.readInt() == 0) null else parcel.readInt(),
        rate = parcel.readSerializable() as BigDecimal,
        fees = if (parcel.readInt() == 0) null else FeeItem.CREATOR.createFromParcel(parcel),
        purposeCode = parcel.readString(),
        transactionType = if (parcel.readInt() != 0)
          TransactionType.valueOf(parcel.readString()!!) else null,
        paymentSessionId = parcel.readString(),
        obSessionId = parcel.readString(),
        accountType = parcel.readString(),
        selectedAccountUuid = parcel.readString(),
        payScamPurpose = parcel.readString(),
        isForAccountClosure = parcel.readInt() != 0,
        queuePayment = parcel.readInt() != 0,
        finalQueuedPayment = parcel.readInt() != 0,
        selectedAccountCurrency = parcel.readString(),
        selectedAccountType = parcel.readString(),
        selectedAccountId = parcel.readString()
      )
    }

    /**
     * Supplies a sized array of nulls for Parcel array reads.
     */
    override fun newArray(size: Int): Array<PaymentData?> {
      return arrayOfNulls(size)
    }
  }
}
