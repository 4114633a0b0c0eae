/*
 * The customer's card top-ups at the backend: cards and limits, the fee and new balance of an amount, the card
 * deposit and, after 3-D Secure, its charge.
 */
package io.xyb.features.deposits.data

import depositmodel.NewDepositInformationResponseModel
import io.xyb.databanking.deposits.common.DepositApi
import io.xyb.databanking.deposits.createdeposit.model.CreateCardDepositRequest
import io.xyb.databanking.deposits.createdeposit.model.CreateDepositResponse
import io.xyb.databanking.deposits.depositcalculation.model.DepositCalculationRequest
import io.xyb.databanking.deposits.depositcalculation.model.DepositCalculationResponse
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

class DepositRepository @Inject constructor(private val api: DepositApi, private val session: Inquiry) {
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

    private companion object {
        const val CARD = "CARD"
    }
}
