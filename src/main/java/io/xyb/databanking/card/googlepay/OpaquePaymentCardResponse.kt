/*
 * Response carrying encrypted card data, auth data and an optional ephemeral public key, read from
 * snake_case JSON keys.
 */
package io.xyb.databanking.card.googlepay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.OpaquePaymentCardEntity

@JsonClass(generateAdapter = true)
data class OpaquePaymentCardResponse(
    @Json(name = "encrypted_card_data") val encryptedCardData: String,
    @Json(name = "auth_data") val authData: String,
    @Json(name = "ephemeral_public_key") val ephemeralPublicKey: String?,
) : BaseResponse<OpaquePaymentCardEntity>() {
    /**
     * Copies the three fields unchanged into OpaquePaymentCardEntity, and ephemeralPublicKey may
     * stay null.
     */
    override fun toEntity(): OpaquePaymentCardEntity {
        return OpaquePaymentCardEntity(
            encryptedCardData = encryptedCardData,
            authData = authData,
            ephemeralPublicKey = ephemeralPublicKey,
        )
    }
}
