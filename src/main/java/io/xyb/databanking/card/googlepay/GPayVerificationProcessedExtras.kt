/*
 * Holds the card fields of a Google Pay verification result, each read from the JSON key named in
 * @Json and each nullable.
 */
package io.xyb.databanking.card.googlepay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.GPayVerificationEntity

@JsonClass(generateAdapter = true)
data class GPayVerificationProcessedExtras(
    @Json(name = "accountPanSuffix") val lastDigits: String?,
    @Json(name = "accountExpiry") val expiryDate: String?,
    @Json(name = "tokenUniqueReference") val tokenReferenceId: String?,
) {
    /**
     * Copies every field unchanged, nulls included.
     */
    fun toEntity() = GPayVerificationEntity(
        lastDigits = lastDigits,
        expiryDate = expiryDate,
        tokenReferenceId = tokenReferenceId
    )
}
