/*
 * Holds a credit line's details as they arrive in JSON and converts them to
 * CreditLineDetailsEntity. The conversion turns the free-form status strings into enum values and
 * maps the nested amounts and repayment details to their entity forms.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import money.toEntity

import creditline.ArrearsStatus
import creditline.CreditLineClosedReason
import creditline.CreditLineDetailsEntity
import creditline.CreditLineStatus

import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class CreditLineDetailsData(
  @Json(name = "credit_line_id") val creditLineId: String,
  @Json(name = "application_id") val applicationId: String,
  /** See [CreditLineStatus] for possible values. */
  @Json(name = "status") val status: String?,
  /** See [CreditLineClosedReason] for possible values. */
  @Json(name = "closed_reason") val closedReason: String?,
  @Json(name = "total_limit") val totalLimit: MonetaryAmount?,
  @Json(name = "available_limit") val availableLimit: MonetaryAmount?,
  @Json(name = "settlement_amount") val settlementAmount: MonetaryAmount?,
  /** See [ArrearsStatus] for possible values. */
  @Json(name = "arrears_status") val arrearsStatus: String?,
  @Json(name = "arrears_repayment_details") val arrearsRepaymentDetails: ArrearsRepaymentDetails?
) : EntityConvertible<CreditLineDetailsEntity> {
  /**
   * Unmatched values fall back in different ways. status and arrearsStatus become UNKNOWN when
   * they are null or match no constant, while closedReason stays null when it is absent or
   * unrecognised.
   */
  override fun toEntity(): CreditLineDetailsEntity {
    return CreditLineDetailsEntity(
        creditLineId = creditLineId,
        applicationId = applicationId,
        status = (status ?: "").let {
          // Names are compared ignoring case, so a value in any letter case picks the same
          // constant. When nothing matches, find yields null and the elvis operator after this
          // block supplies UNKNOWN.
          CreditLineStatus.values().find { status -> status.name.equals(it, ignoreCase = true) }
        } ?: CreditLineStatus.UNKNOWN,
        closedReason = closedReason?.let {
          CreditLineClosedReason.values().find { reason -> reason.name.equals(it, ignoreCase = true) }
        },
        totalLimit = totalLimit.toEntity(),
        availableLimit = availableLimit.toEntity(),
        settlementAmount = settlementAmount.toEntity(),
        arrearsStatus = (arrearsStatus ?: "").let {
          ArrearsStatus.values().find { status -> status.name.equals(it, ignoreCase = true) }
        } ?: ArrearsStatus.UNKNOWN,
        arrearsRepaymentDetails = arrearsRepaymentDetails?.toEntity()
    )
  }
}
