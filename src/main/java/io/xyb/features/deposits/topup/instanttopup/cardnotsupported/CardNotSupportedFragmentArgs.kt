/*
 * Arguments of the card-not-supported screen (Safe Args form; the card is required).
 */
package io.xyb.features.deposits.topup.instanttopup.cardnotsupported

import androidx.core.os.bundleOf

data class CardNotSupportedFragmentArgs(
    val cardId: String,
    val cardNumber: String,
    val cardBrand: String,
    val topUpAmount: String? = null,
) {
    /**
     * Bundle keys match the property names, and topUpAmount is put in even when it is null, so all
     * four keys are always present in the bundle.
     */
    fun toBundle() = bundleOf("cardId" to cardId, "cardNumber" to cardNumber, "cardBrand" to cardBrand, "topUpAmount" to topUpAmount)

    /**
     * The three card values are required to construct the builder; topUpAmount stays null unless
     * setTopUpAmount is called before build.
     */
    class Builder(private val cardId: String, private val cardNumber: String, private val cardBrand: String) {
        private var topUpAmount: String? = null

        fun setTopUpAmount(value: String?) = apply { topUpAmount = value }

        fun build() = CardNotSupportedFragmentArgs(cardId, cardNumber, cardBrand, topUpAmount)
    }
}
