/*
 * Holds the Avafin offer as received in JSON, with every field optional, and maps it to a
 * ViewAction entity. Present monetary fields convert through their own toEntity, while the term
 * days and the URL pass through unchanged.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import es.EntityConvertible

import t50.AvafinStatus
import t50.ViewAction

@JsonClass(generateAdapter = true)
data class Avafin(
    @Json(name = "status")
    val status: String?,
    @Json(name = "min_loan_amount")
    val minLoanAmount: MonetaryAmount?,
    @Json(name = "max_loan_amount")
    val maxLoanAmount: MonetaryAmount?,
    @Json(name = "min_loan_fee")
    val minLoanFee: MonetaryAmount?,
    @Json(name = "repayment_term_start_days")
    val repaymentTermStartDays: Int?,
    @Json(name = "repayment_term_end_days")
    val repaymentTermEndDays: Int?,
    @Json(name = "avafin_url")
    val avafinUrl: String?
) : EntityConvertible<ViewAction> {
    /**
     * Matching ignores case against the AvafinStatus constant names, so "unknown" and "Unknown"
     * both yield UNKNOWN. firstOrNull takes the first match in declaration order.
     */
    override fun toEntity(): ViewAction = ViewAction(
            status = AvafinStatus.values()
                    // Unmatched or missing status falls back to UNKNOWN
                    .firstOrNull { it.name.equals(status ?: "", ignoreCase = true) } ?: AvafinStatus.UNKNOWN
            , minLoanAmount = minLoanAmount?.toEntity()
            , maxLoanAmount = maxLoanAmount?.toEntity()
            , minLoanFee = minLoanFee?.toEntity()
            , repaymentTermStartDays = repaymentTermStartDays
            , repaymentTermEndDays = repaymentTermEndDays
            , avafinUrl = avafinUrl)
}
