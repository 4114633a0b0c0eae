/*
 * The signed-in customer's credit-line application through the credit-line API: the current
 * application, its offer, and the configuration of the offer.
 */
package creditlineoffer

import credit.OfferTerms
import io.xyb.datapartnertships.creditline.CreditLineApi
import io.xyb.datapartnertships.creditline.model.CreditLineConfigureOfferRequest
import javax.inject.Inject
import outcome.Result
import outcome.resultOf
import retrofit2.await
import session.Inquiry
import t50.CreditLineApplication

/**
 * Uses the session username as the API reference; with no signed-in customer, checkNotNull throws
 * IllegalStateException with this message.
 */
private fun Inquiry.reference(): String = checkNotNull(username) { "No signed-in customer" }

class CurrentApplicationUseCase @Inject constructor(private val api: CreditLineApi, private val session: Inquiry) {
    suspend fun execute(): Result<CreditLineApplication> = resultOf {
        // await suspends until the status call answers, then the body is mapped to a
        // CreditLineApplication.
        api.getApplicationStatus(session.reference()).await().toEntity()
    }
}

class OfferUseCase @Inject constructor(private val api: CreditLineApi, private val session: Inquiry) {
    data class OfferRequest(val applicationId: String)

    suspend fun execute(request: OfferRequest): Result<OfferTerms> = resultOf {
        /**
         * Unlike the status request, the offer call's return is mapped with toEntity directly,
         * with no await.
         */
        api.getApplicationOffer(session.reference(), request.applicationId).toEntity()
    }
}

/** Sends the configuration for the current application. */
class ConfigureOfferUseCase @Inject constructor(private val api: CreditLineApi, private val session: Inquiry) {
    data class ConfigureOfferRequest(val configuration: CreditLineConfigureOfferRequest)

    suspend fun execute(request: ConfigureOfferRequest): Result<Unit> = resultOf {
        /**
         * The reference is read once, so the status lookup and the configuration address the same
         * customer.
         */
        val reference = session.reference()
        /**
         * Fetches the status again to learn the current application id; a null id throws here,
         * before any configuration is sent.
         */
        val applicationId = checkNotNull(api.getApplicationStatus(reference).await().toEntity().applicationId) {
            "No credit-line application"
        }
        api.configureOffer(reference, applicationId, request.configuration)
        /**
         * The configure call's return value is dropped, so success carries only Unit.
         */
        Unit
    }
}
