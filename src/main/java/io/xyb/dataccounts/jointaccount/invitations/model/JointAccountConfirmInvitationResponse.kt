/*
 * Response to an invitation confirmation. It holds optional account data plus reason and
 * validation strings, and toEntity turns them into a JointAccountConfirmInvitation with the
 * strings mapped to enums.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import eligibilitydomain.JointAccountEligibility

import base.BaseResponse

import jointaccountdomain.JointAccountConfirmInvitation

@JsonClass(generateAdapter = true)
data class JointAccountConfirmInvitationResponse(
    @Json(name = "joint_accounts_data") val jointAccountData: JointAccountDataResponse?,
    @Json(name = "cannot_add_reason") val cannotAddReason: String?,
    @Json(name = "validation_status") val validationStatus: String?
) : BaseResponse<JointAccountConfirmInvitation>() {

  /**
   * The nested data converts only when present; otherwise the entity receives null.
   */
  override fun toEntity(): JointAccountConfirmInvitation =
      JointAccountConfirmInvitation(jointAccountData?.toEntity(),
          convertStringToReasonType(cannotAddReason), convertStringToValidationStatusType(validationStatus))

  /**
   * Matches enum names ignoring case. A null or unmatched string such as "foo" yields null rather
   * than a fallback, unlike the validation status below.
   */
  private fun convertStringToReasonType(type: String?): JointAccountEligibility.CannotAddReason? =
      JointAccountEligibility.CannotAddReason.values().find { it.name.equals(type, ignoreCase = true) }

  // Unmatched or missing values fall back to UNKNOWN
  private fun convertStringToValidationStatusType(type: String?): JointAccountConfirmInvitation.ValidationStatus =
      JointAccountConfirmInvitation.ValidationStatus.values()
          .find { it.name.equals(type, ignoreCase = true) } ?: JointAccountConfirmInvitation.ValidationStatus.UNKNOWN
}
