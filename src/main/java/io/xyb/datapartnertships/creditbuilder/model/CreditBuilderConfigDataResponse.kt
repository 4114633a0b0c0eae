/*
 * Moshi response model for credit builder configuration that converts the savings options, fee and
 * term length into a domain configuration entity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creditbuilderdomain.CreditBuilderConfigEntity
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class CreditBuilderConfigDataResponse(
    @Json(name = "default_savings_amount_option") val defaultSavingsAmountOption: SavingsAmountOption?,
    @Json(name = "savings_amount_options") val savingsAmountOptions: List<SavingsAmountOption>?,
    @Json(name = "credit_builder_fee") val creditBuilderFee: MonetaryAmount?,
    @Json(name = "term_length") val termLength: Int?
) : BaseResponse<CreditBuilderConfigEntity>() {
    /**
     * The nested options and the fee are converted when present and stay null otherwise, and a
     * missing options list becomes an empty list, so the entity's list is never null.
     */
    override fun toEntity(): CreditBuilderConfigEntity {
        return CreditBuilderConfigEntity(
            defaultSavingsAmountOption?.toEntity(),
            savingsAmountOptions?.map { it.toEntity() } ?: listOf(),
            creditBuilderFee?.toEntity(),
            termLength
        )
    }
}
