/*
 * Carries whether the client may create a company and the optional required turnover, and maps
 * both to an EligibilityToRegisterCompanyEntity. isEligible falls back to false when the JSON
 * omits it.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.EligibilityToRegisterCompanyEntity

@JsonClass(generateAdapter = true)
data class EligibilityToRegisterCompanyResponse(
    @Json(name = "client_eligible_to_create_company")
    val isEligible: Boolean = false,
    @Json(name = "required_turnover")
    val requiredTurnover: RequiredTurnover?
) : BaseResponse<EligibilityToRegisterCompanyEntity>() {

    /**
     * A null requiredTurnover stays null in the entity instead of being converted.
     */
    override fun toEntity(): EligibilityToRegisterCompanyEntity {
        return EligibilityToRegisterCompanyEntity(
            isEligible,
            requiredTurnover?.toEntity()
        )
    }
}
