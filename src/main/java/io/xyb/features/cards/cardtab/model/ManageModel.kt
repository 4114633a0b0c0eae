/*
 * Holds a card's identity, account, expiry and replacement details taken from a Card, and carries
 * them across a Parcel. fromCard copies the card's fields but clears the expiring flag for cards
 * already EXPIRED. writeToParcel and CREATOR.createFromParcel share one field order. Nullable
 * Long, enum and Int fields go as an int presence flag then the value, Booleans as 0 or 1, and
 * Strings directly.
 */
package io.xyb.features.cards.cardtab.model

import android.os.Parcel
import android.os.Parcelable
import tz.Card
import tz.CardStatus
import tz.CardType

data class ManageModel(
    val cardId: Long?,
    val cardStatus: CardStatus?,
    val designCode: String?,
    val lastDigits: String?,
    val cardholderName: String?,
    val businessName: String?,
    val isLinkingToGPaySupported: Boolean,
    val cardType: CardType?,
    val accountNumber: String?,
    val accountCurrency: String?,
    val isExpiring: Boolean,
    val daysToExpire: Int?,
    val showOrderReplacement: Boolean,
) : Parcelable {
    companion object {

        /**
         * Every field except isExpiring is a straight copy. isExpiring is true only when the card
         * reports expiring and its status is not EXPIRED, so expiring with status EXPIRED gives
         * false, while a null status keeps the card's value.
         */
        fun fromCard(card: Card): ManageModel {
            return ManageModel(
                cardId = card.cardId,
                cardStatus = card.cardStatus,
                designCode = card.designCode,
                lastDigits = card.lastDigits,
                cardholderName = card.cardholderName,
                businessName = card.businessName,
                isLinkingToGPaySupported = card.isLinkingToGPaySupported,
                cardType = card.cardType,
                accountNumber = card.accountNumber,
                accountCurrency = card.accountCurrency,
                isExpiring = card.isExpiring && card.cardStatus != CardStatus.EXPIRED,
                daysToExpire = card.daysToExpire,
                showOrderReplacement = card.showOrderReplacement,
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ManageModel> {
            override fun createFromParcel(source: Parcel): ManageModel {
                // Reads must follow the write order exactly, and any mismatch shifts every later
                // field. Booleans are read back as true for any nonzero int, though only 0 and 1
                // are written.
                return ManageModel(
                    cardId = source.readInt().let { hasVal ->
                        if (hasVal == 0) {
                            null
                        } else {
                            source.readLong()
                        }
                    },
                    cardStatus = source.readInt().let { hasVal ->
                        if (hasVal == 0) {
                            null
                        } else {
                            // The !! holds because a name is only written after flag 1, and
                            // valueOf throws for a name that is not a current CardStatus constant.
                            CardStatus.valueOf(source.readString()!!)
                        }
                    },
                    designCode = source.readString(),
                    lastDigits = source.readString(),
                    cardholderName = source.readString(),
                    businessName = source.readString(),
                    isLinkingToGPaySupported = source.readInt().let { it != 0 },
                    cardType = source.readInt().let { hasVal ->
                        if (hasVal == 0) {
                            null
                        } else {
                            // This uses the same flag-then-name scheme as cardStatus, and valueOf
                            // throws for a name not among the CardType constants.
                            CardType.valueOf(source.readString()!!)
                        }
                    },
                    accountNumber = source.readString(),
                    accountCurrency = source.readString(),
                    isExpiring = source.readInt().let { it != 0 },
                    daysToExpire = source.readInt().let { hasVal -> if (hasVal != 0) source.readInt() else null },
                    showOrderReplacement = source.readInt().let { it != 0 }
                )
            }

            override fun newArray(size: Int): Array<ManageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writes below must mirror the reads in createFromParcel one for one, in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (cardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cardId)
        }

        if (cardStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cardStatus.name)
        }

        dest.writeString(designCode)
        dest.writeString(lastDigits)
        dest.writeString(cardholderName)
        dest.writeString(businessName)
        // Booleans are written as 1 or 0 with no flag, since they cannot be null.
        dest.writeInt(if (isLinkingToGPaySupported) 1 else 0)

        if (cardType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cardType.name)
        }

        dest.writeString(accountNumber)
        dest.writeString(accountCurrency)
        dest.writeInt(if (isExpiring) 1 else 0)

        // The presence flag keeps null apart from zero: null writes only 0, while 0 days writes 1
        // then 0.
        if (daysToExpire == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(daysToExpire)
        }

        // This is written last, matching the final read in createFromParcel, so any new field
        // belongs in the same position on both sides.
        dest.writeInt(if (showOrderReplacement) 1 else 0)
    }
}
