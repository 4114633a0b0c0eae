/*
 * Holds the token returned by the tokens endpoint. toEntity converts it to a CardTokenEntity and
 * substitutes an empty string when the token is null.
 */
package io.xyb.databanking.deposits.addcardtocheckout.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import checkout.CardTokenEntity
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class CreateCardTokenResponse(
    @Json(name = "token") val token: String?
): BaseResponse<CardTokenEntity>() {
    override fun toEntity(): CardTokenEntity {
        return CardTokenEntity(token ?: "")
    }
}
