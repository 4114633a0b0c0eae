/*
 * The customer's gift-card offer from the backend, in the currency of the customer's region.
 */
package io.xyb.features.giftcards

import entity.GiftCardInfo
import io.xyb.datapartnertships.giftcards.GiftCardApi
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import session.Inquiry

class GiftCardsRepository @Inject constructor(private val api: GiftCardApi, private val session: Inquiry) {
    private val reference get() = checkNotNull(session.username) { "No signed-in customer" }
    private val currency get() = Currency.getInstance(Locale.getDefault()).currencyCode

    suspend fun info(): GiftCardInfo = api.getGiftCardInfo(reference, currency).toEntity()
}
