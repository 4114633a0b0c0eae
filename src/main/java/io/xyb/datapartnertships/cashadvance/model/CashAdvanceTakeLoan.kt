/*
 * Loan-taking result payload whose result text toEntity turns into a CashAdvanceTakeLoanEntity
 * holding a ResultStatus.
 */
package io.xyb.datapartnertships.cashadvance.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.CashAdvanceTakeLoanEntity
import entity.ResultStatus

@JsonClass(generateAdapter = true)
data class CashAdvanceTakeLoan(
        @Json(name = "result") val result: String
) : BaseResponse<CashAdvanceTakeLoanEntity>() {
    override fun toEntity(): CashAdvanceTakeLoanEntity {
        // Case-insensitive match against ResultStatus names, where the first match wins; unmatched
        // text becomes OTHER.
        return CashAdvanceTakeLoanEntity(ResultStatus.values().firstOrNull {
            it.name.equals(result, true)
        } ?: ResultStatus.OTHER)
    }
}
