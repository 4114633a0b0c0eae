/*
 * Holds a snapshot of a card's delivery details taken from a Card, and carries it between Android
 * components through a Parcel. fromCard copies the card's fields and drops the delivery address
 * unless the card status is one of four listed values. writeToParcel and CREATOR.createFromParcel
 * must write and read the same fields in the same order. Nullable Long and enum fields are written
 * as an int presence flag followed by the value, with enums stored by their name.
 */
package io.xyb.features.cards.cardtab.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import tz.Card
import tz.CardOrderStatus
import tz.CardStatus

data class InDeliveryModel(
    val cardId: Long?,
    val cardOrderStatus: CardOrderStatus?,
    val cardStatus: CardStatus?,
    val deliveryDate: Date?,
    val dispatchDate: Date?,
    val designCode: String?,
    val accountCurrency: String?,
    val deliveryAddress: String?,
    val arrivalDate: String?,
) : Parcelable {
    companion object {

        /**
         * arrivalDateText is passed through unchanged as arrivalDate, and every other field comes
         * from the card, so a null on the card stays null here.
         */
        fun fromCard(card: Card, arrivalDateText: String?): InDeliveryModel {
            return InDeliveryModel(
                cardId = card.cardId,
                cardOrderStatus = card.cardOrderStatus,
                cardStatus = card.cardStatus,
                deliveryDate = card.deliveryDate,
                dispatchDate = card.dispatchDate,
                designCode = card.designCode,
                accountCurrency = card.accountCurrency,
                // The address is only kept while the card is still on its way
                deliveryAddress = when (card.cardStatus) {
                    // Example: a card with status DISPATCHED keeps its address, while any other
                    // status, including a null status, falls to else and stores null.
                    CardStatus.REQUESTED,
                    CardStatus.DISPATCHED,
                    CardStatus.OVERDUE,
                    CardStatus.REPLACED_OVERDUE,
                    -> card.deliveryAddress

                    else -> null
                },
                arrivalDate = arrivalDateText
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<InDeliveryModel> {
            override fun createFromParcel(source: Parcel): InDeliveryModel {
                // Fields are read in exactly the order writeToParcel writes them, so adding,
                // removing or reordering a field must change both places or every later read is
                // shifted.
                return InDeliveryModel(
                    cardId = source.readInt().let { hasVal ->
                        if (hasVal == 0) {
                            null
                        } else {
                            source.readLong()
                        }
                    },
                    cardOrderStatus = source.readInt().let { hasVal ->
                        if (hasVal == 0) {
                            null
                        } else {
                            // The !! holds because the writer only writes flag 1 when a non-null
                            // name follows, and valueOf throws if the stored name no longer
                            // matches a constant.
                            CardOrderStatus.valueOf(source.readString()!!)
                        }
                    },
                    cardStatus = source.readInt().let { hasVal ->
                        if (hasVal == 0) {
                            null
                        } else {
                            CardStatus.valueOf(source.readString()!!)
                        }
                    },
                    deliveryDate = source.readSerializable() as Date?,
                    dispatchDate = source.readSerializable() as Date?,
                    designCode = source.readString(),
                    accountCurrency = source.readString(),
                    deliveryAddress = source.readString(),
                    arrivalDate = source.readString()
                )
            }

            override fun newArray(size: Int): Array<InDeliveryModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means null and nothing follows, while flag 1 is followed by the value, so cardId
        // 42 is written as int 1 then long 42.
        if (cardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cardId)
        }

        if (cardOrderStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cardOrderStatus.name)
        }

        if (cardStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cardStatus.name)
        }

        dest.writeSerializable(deliveryDate)
        dest.writeSerializable(dispatchDate)
        // Strings need no flag because writeString and readString carry null themselves.
        dest.writeString(designCode)
        dest.writeString(accountCurrency)
        dest.writeString(deliveryAddress)
        dest.writeString(arrivalDate)
    }
}
