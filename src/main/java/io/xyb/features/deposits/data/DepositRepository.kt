/*
 * The customer's card top-ups at the backend: cards and limits, the fee and new balance of an amount, the card
 * deposit and, after 3-D Secure, its charge; the saved card top-ups are made from, and a new card (tokenised at the
 * checkout provider with the backend's checkout key).
 */
package io.xyb.features.deposits.data

import depositmodel.NewDepositInformationResponseModel
import io.xyb.databanking.deposits.addcardtocheckout.CheckoutApi
import io.xyb.databanking.deposits.addcardtocheckout.model.CreateCardTokenRequest
import io.xyb.databanking.deposits.common.DepositApi
import io.xyb.databanking.deposits.createdeposit.model.CreateCardDepositRequest
import io.xyb.databanking.deposits.createdeposit.model.CreateDepositResponse
import io.xyb.databanking.deposits.depositcalculation.model.DepositCalculationRequest
import io.xyb.databanking.deposits.depositcalculation.model.DepositCalculationResponse
import io.xyb.databanking.deposits.depositinformation.model.ChangeSourceRequest
import io.xyb.databanking.deposits.depositinformation.model.GetDepositInformationRequest
import io.xyb.databanking.deposits.getcharge.model.GetChargeRequest
import io.xyb.databanking.deposits.getcharge.model.GetChargeResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import session.Inquiry

class DepositRepository @Inject constructor(
    private val api: DepositApi,
    private val checkout: CheckoutApi,
    private val session: Inquiry,
) {
    private val account get() = checkNotNull(session.username) { "No signed-in customer" }

    /** The customer's account reference that deposits are paid into. */
    fun reference(): String = account

    suspend fun depositInformation(): NewDepositInformationResponseModel = withContext(Dispatchers.IO) {
        val response = api.getDeposit(GetDepositInformationRequest(account, null)).execute()
        NewDepositInformationResponseModel.from(response.body() ?: throw HttpException(response))
    }

    suspend fun calculate(amount: BigDecimal, currency: String): DepositCalculationResponse =
        api.getDepositCalculation(
            DepositCalculationRequest(account, null, MonetaryAmount(amount.movePointRight(2).toLong(), 2, currency), CARD),
        )

    suspend fun createCardDeposit(amount: BigDecimal, cardId: String, cvv: String): CreateDepositResponse =
        api.createCardDeposit(CreateCardDepositRequest(account, null, amount.setScale(2).toPlainString(), cardId, cvv))

    suspend fun charge(cardId: String, chargeId: String): GetChargeResponse =
        api.getCharge(GetChargeRequest(account, null, cardId, chargeId))

    /** Makes the saved card [cardId] the one top-ups are made from. */
    suspend fun changeCard(cardId: String): NewDepositInformationResponseModel =
        NewDepositInformationResponseModel.from(api.changeSource(ChangeSourceRequest(account, null, CARD, cardId)))

    /** Tokenises a new card at the checkout provider and makes it the top-up card. */
    suspend fun addCard(number: String, expiryMonth: String, expiryYear: String, cvv: String): NewDepositInformationResponseModel {
        val key = withContext(Dispatchers.IO) { api.getDeposit(GetDepositInformationRequest(account, null)).execute().let { it.body() ?: throw HttpException(it) }.checkoutKey }
        val request = CreateCardTokenRequest(cardNumber = number, expiryYear = expiryYear, expiryMonth = expiryMonth, cvv = cvv)
        val token = checkout.createCardToken(key.orEmpty(), request).token
        return changeCard(checkNotNull(token) { "No card token" })
    }

    private companion object {
        const val CARD = "CARD"
    }
}
