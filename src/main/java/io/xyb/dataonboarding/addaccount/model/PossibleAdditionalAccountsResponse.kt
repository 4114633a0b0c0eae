/*
 * Holds the decoded list of accounts that may be added and turns it into an AdditionalAccounts
 * result.
 */
package io.xyb.dataonboarding.addaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.AdditionalAccounts
import base.BaseResponse
import t20.Result
import result.Results

@JsonClass(generateAdapter = true)
data class PossibleAdditionalAccountsResponse(
    @Json(name = "additional_accounts")
    val additionalAccounts: List<PossibleAdditionalAccount>
) : BaseResponse<Result<AdditionalAccounts>>() {
    override fun toEntity(): Result<AdditionalAccounts> {
        // Converts each entry with its own toEntity, keeping list order, then wraps the list with
        // Results.of.
        return Results.of(additionalAccounts.map { it.toEntity() })
    }
}
