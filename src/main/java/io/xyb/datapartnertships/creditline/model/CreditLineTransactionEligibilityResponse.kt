/*
 * Response envelope wrapping one CreditLineTransactionEligibilityData; toEntity unwraps it by
 * delegating to that data's own conversion into a BoostEligibleTransaction.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import t50.BoostEligibleTransaction

@JsonClass(generateAdapter = true)
data class CreditLineTransactionEligibilityResponse(
    @Json(name = "data")
    val data: CreditLineTransactionEligibilityData
) : BaseResponse<BoostEligibleTransaction>() {
    override fun toEntity(): BoostEligibleTransaction = data.toEntity()
}
