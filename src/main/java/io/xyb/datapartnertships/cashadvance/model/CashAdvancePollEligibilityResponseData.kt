/*
 * Poll payload with two nullable fields, an onboarding status string and a retry flag, that
 * toEntity converts into a ViewAction.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import domain.OnboardingStatus
import domain.ViewAction

@JsonClass(generateAdapter = true)
data class CashAdvancePollEligibilityResponseData(
  @Json(name = "onboarding_status")
  val onboardingStatus: String?,
  @Json(name = "can_retry_open_banking")
  val canRetry: Boolean?
) : BaseResponse<ViewAction>() {
  /**
   * Takes the first OnboardingStatus whose name matches ignoring case, so "unknown" gives UNKNOWN;
   * null or unmatched text also gives UNKNOWN, and canRetry is passed through unchanged, even when
   * null.
   */
  override fun toEntity() =
    ViewAction(
      OnboardingStatus.values().firstOrNull { status ->
        status.name.equals(onboardingStatus.orEmpty(), ignoreCase = true)
      } ?: OnboardingStatus.UNKNOWN,
      canRetry
    )
}
