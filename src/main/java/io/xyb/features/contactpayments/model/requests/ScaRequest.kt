/*
 * Holds a card payment request with merchant, amount, currencies, card details, creation and
 * expiry times, card state and a preformatted debit amount, and moves it across Android components
 * as a Parcel. writeToParcel emits eleven values in declaration order, and ScaRequestCreator,
 * registered as CREATOR, reads them back in exactly that sequence.
 */
package io.xyb.features.contactpayments.model.requests

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class ScaRequest (val actionRequestId: String,
                  val id: String,
                  val merchantName: String,
                  val amount: BigDecimal,
                  val transactionCurrencyCode: String,
                  val cardCurrencyCode: String,
                  val cardLast4: String,
                  val createdAt: Date,
                  val expiresAt: Date,
                  val cardState: CardState,
                  val formattedDebitAmount: String) : Parcelable {


    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.actionRequestId)
        dest.writeString(this.id)
        dest.writeString(this.merchantName)
        // The BigDecimal is written as a Serializable object, which keeps its scale, so 10.50
        // comes back as 10.50 rather than 10.5.
        dest.writeSerializable(this.amount)
        dest.writeString(this.transactionCurrencyCode)
        dest.writeString(this.cardCurrencyCode)
        dest.writeString(this.cardLast4)
        dest.writeSerializable(this.createdAt)
        dest.writeSerializable(this.expiresAt)
        // Written by constant name and restored with valueOf, so writer and reader must share the
        // same CardState constants.
        dest.writeString(this.cardState.name)
        dest.writeString(this.formattedDebitAmount)


    }

    enum class CardState{
        ACTIVE, BLOCKED, UNKNOWN
    }

    class ScaRequestCreator : Parcelable.Creator<ScaRequest> {
        override fun createFromParcel(parcel: Parcel): ScaRequest {
            // Reads follow the write order one for one; the BigDecimal and both Dates come back
            // through readSerializable and are cast to their non-null types.
            return ScaRequest(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    CardState.valueOf(parcel.readString()!!),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ScaRequest?> {
            return arrayOfNulls(size)
        }
    }
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ScaRequest> = ScaRequestCreator()
    }
}
