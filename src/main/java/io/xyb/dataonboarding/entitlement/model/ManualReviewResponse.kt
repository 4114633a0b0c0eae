/*
 * Holds a manual review reply's reason text and converts it to a ManualReview carrying a
 * ManualReviewReason.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.ManualReview

import io.xyb.domainonboarding.kyc.entitlement.model.ManualReviewReason

@JsonClass(generateAdapter = true)
data class ManualReviewResponse(
  @Json(name = "reason") val reason: String?
) : BaseResponse<ManualReview>() {

  /**
   * The match is exact on the constant name. A null or unknown reason maps to UNKNOWN.
   */
  override fun toEntity() = ManualReview(
      reason = ManualReviewReason.values()
          .firstOrNull { it.name == reason }
          ?: ManualReviewReason.UNKNOWN
  )
}
