/*
 * Models the reply to a provider-link call and maps it to a ProviderLinkResult, turning the raw
 * result string into a status enum and passing expiryDate through unchanged.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import java.util.Date

import ty.ProviderLinkResult

/**
 * Json response to parse the result of the linking operation
 *
 */
@JsonClass(generateAdapter = true)
data class OB2LinkProviderResponse(
    @Json(name = "result")
    val result: String,
    @Json(name = "expiry_date")
    val expiryDate: Date?) : BaseResponse<ProviderLinkResult>() {

    /**
     * This never throws on an unrecognised result: for example, a result of "foo" yields UNKNOWN.
     */
    override fun toEntity(): ProviderLinkResult {
        // Case-insensitive match on the enum name, falling back to UNKNOWN
        val status = ProviderLinkResult.ProviderLinkStatus.values()
            .firstOrNull { it.name.equals(result, ignoreCase = true) }
            ?: ProviderLinkResult.ProviderLinkStatus.UNKNOWN
        return ProviderLinkResult(
            status = status,
            expiryDate = expiryDate)
    }
}
