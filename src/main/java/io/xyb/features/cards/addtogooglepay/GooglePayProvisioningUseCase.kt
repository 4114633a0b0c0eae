/*
 * Adding the customer's card to Google Pay: whether the bank offers it, and the card's opaque data that the wallet
 * takes in the push-provisioning request.
 */
package io.xyb.features.cards.addtogooglepay

import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest
import googlepay.NotificationActionReceiver.ProvisioningState
import io.xyb.databanking.card.debitcard.remote.DebitCardApi
import io.xyb.databanking.card.googlepay.OpaquePaymentCardRequest
import io.xyb.databanking.deposits.googlepay.model.GooglePayAvailabilityRequest
import io.xyb.databanking.deposits.googlepay.remote.GooglePayApi
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * Both APIs are created from the injected Retrofit once per instance; a failing call throws to the
 * caller, and the activity turns that into null.
 */
class GooglePayProvisioningUseCase @Inject constructor(retrofit: Retrofit) {
    private val googlePayApi = retrofit.create(GooglePayApi::class.java)
    private val debitCardApi = retrofit.create(DebitCardApi::class.java)

    /**
     * Maps the backend's flag onto two states only, so ALREADY_PROVISIONED never comes from here.
     */
    suspend fun provisioningState(): ProvisioningState {
        val availability = googlePayApi.getGooglePayProvisioningAvailability(GooglePayAvailabilityRequest()).toEntity()
        return if (availability.googlePayProvisioningAvailable) ProvisioningState.PROVISIONING_AVAILABLE else ProvisioningState.NOT_AVAILABLE
    }

    /**
     * The card id is sent as given; the encrypted card data, auth data and ephemeral public key
     * pass to the wallet's request in that order without being read here.
     */
    suspend fun pushProvisionRequest(cardId: Long): CreatePushProvisionSessionRequest {
        val card = debitCardApi.getOpaquePaymentCardData(OpaquePaymentCardRequest(cardId)).toEntity()
        return CreatePushProvisionSessionRequest(card.encryptedCardData, card.authData, card.ephemeralPublicKey)
    }
}
