/*
 * Maps the joint account eligibility JSON onto a response object, and toEntity turns it into the
 * JointAccountEligibility entity by copying the three booleans and converting the free-text reason
 * into an enum value.
 */
package io.xyb.dataccounts.jointaccount.eligibility.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jointaccounts.JointAccountEligibility
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class JointAccountEligibilityResponse(
    @Json(name = "is_quaritec_customer") val isQuaritecCustomer: Boolean,
    @Json(name = "can_add_joint_account") val canAddJointAccount: Boolean,
    @Json(name = "cannot_add_reason") val cannotAddReason: String?,
    @Json(name = "not_eligible") val notEligible: Boolean
) : BaseResponse<JointAccountEligibility>() {
  /**
   * A null or unrecognised cannot_add_reason becomes GENERIC, because String.equals with a null
   * argument is false for every enum name.
   */
  override fun toEntity(): JointAccountEligibility {
    return JointAccountEligibility(
        isQuaritecCustomer = isQuaritecCustomer,
        canAddJointAccount = canAddJointAccount,
        cannotAddReason = convertStringToReasonType(cannotAddReason),
        notEligible = notEligible
    )
  }

  // Case-insensitive match on the enum name, GENERIC when nothing matches.
  private fun convertStringToReasonType(type: String?) =
      JointAccountEligibility.ReasonType.values().firstOrNull { it.name.equals(type, true) }
          ?: JointAccountEligibility.ReasonType.GENERIC
}
