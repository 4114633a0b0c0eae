/*
 * Repayment result payload whose result text toEntity turns into a CashAdvanceRepayEntity holding
 * a ResultStatus.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.CashAdvanceRepayEntity
import entity.ResultStatus

@JsonClass(generateAdapter = true)
data class CashAdvanceRepayData(
        @Json(name = "result") val result: String
) : BaseResponse<CashAdvanceRepayEntity>() {
    override fun toEntity(): CashAdvanceRepayEntity {
        // Matches result against ResultStatus names, ignoring case, and the first match wins. Text
        // matching no name becomes OTHER.
        return CashAdvanceRepayEntity(ResultStatus.values().firstOrNull {
            it.name.equals(result, true)
        } ?: ResultStatus.OTHER)
    }
}
