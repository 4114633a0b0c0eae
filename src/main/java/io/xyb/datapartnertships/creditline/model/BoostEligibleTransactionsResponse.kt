/*
 * Wraps the payload parsed under the data key and produces a BoostEligibleTransactions entity by
 * delegating entirely to that payload's own conversion.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import t50.BoostEligibleTransactions

@JsonClass(generateAdapter = true)
data class BoostEligibleTransactionsResponse(
        @Json(name = "data") val data: BoostEligibleTransactionsData
) : BaseResponse<BoostEligibleTransactions>() {

    override fun toEntity(): BoostEligibleTransactions = data.toEntity()
}
