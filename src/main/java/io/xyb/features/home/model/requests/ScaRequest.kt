/*
 * Carries one SCA request's transaction and card details and lets Android pass it between
 * components inside a Parcel. writeToParcel writes the eleven fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. The amount and dates travel as Serializable values, and the card state travels as its
 * enum name.
 */
package io.xyb.features.home.model.requests

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

/**
 * Model for the data relative to the SCA request
 *
 * @property actionRequestId The action request ID
 * @property id The request ID
 * @property merchantName The name of the merchant
 * @property cardCurrencyCode The user card currency code
 * @property transactionCurrencyCode The transaction currency code
 * @property cardLast4 The last 4 digits of the related card
 * @property createdAt Transaction creation
 * @property cardState The current card state
 * @property formattedDebitAmount The formatted debit amount
 */
data class ScaRequest(
    val actionRequestId: String,
    val id: String,
    val merchantName: String,
    val amount: BigDecimal,
    val transactionCurrencyCode: String,
    val cardCurrencyCode: String,
    val cardLast4: String,
    val createdAt: Date,
    val expiresAt: Date,
    val cardState: CardState,
    val formattedDebitAmount: String
) : Parcelable {

    /**
     * The card state is stored as its name and rebuilt with valueOf, so renaming or removing a
     * constant makes older parcels throw IllegalArgumentException.
     */
    enum class CardState { ACTIVE, BLOCKED, UNKNOWN}


    /**
     * This order is the wire format. Each write must match the read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionRequestId)
        dest.writeString(id)
        dest.writeString(merchantName)
        dest.writeSerializable(amount)
        dest.writeString(transactionCurrencyCode)
        dest.writeString(cardCurrencyCode)
        dest.writeString(cardLast4)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(expiresAt)
        dest.writeString(cardState.name)
        dest.writeString(formattedDebitAmount)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScaRequest> {

        /**
         * The !! operators and casts throw on null or mismatched data, and no field falls back to
         * a default.
         */
        override fun createFromParcel(parcel: Parcel): ScaRequest {
            return ScaRequest(
                actionRequestId = parcel.readString()!!,
                id = parcel.readString()!!,
                merchantName = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal,
                transactionCurrencyCode = parcel.readString()!!,
                cardCurrencyCode = parcel.readString()!!,
                cardLast4 = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date,
                expiresAt = parcel.readSerializable() as Date,
                cardState = CardState.valueOf(parcel.readString()!!),
                formattedDebitAmount = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ScaRequest?> {
            return arrayOfNulls(size)
        }
    }

}
