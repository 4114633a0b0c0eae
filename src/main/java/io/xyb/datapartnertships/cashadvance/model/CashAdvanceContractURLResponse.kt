/*
 * Wraps a required CashAdvanceContractURL under the "data" key; toEntity converts that nested
 * value first and places the resulting ContractUrl inside a ContractUrlResponse.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.ContractUrlResponse

@JsonClass(generateAdapter = true)
data class CashAdvanceContractURLResponse(
    @Json(name = "data")
    val data: CashAdvanceContractURL,
) : BaseResponse<ContractUrlResponse>() {
    override fun toEntity(): ContractUrlResponse {
        return ContractUrlResponse(data = data.toEntity())
    }
}
