/*
 * Holds an email verification reply and maps it to an Inquiry, turning the state text into an
 * EmailVerificationState.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.EmailVerificationEntity as Inquiry

import io.xyb.domainonboarding.kyc.entitlement.model.EmailVerificationState

@JsonClass(generateAdapter = true)
data class EmailVerificationResponse(
  @Json(name = "verification_state") val verificationState: String?,
  @Json(name = "email") val email: String?
) : EntityConvertible<Inquiry> {

  /**
   * The state must equal a constant name exactly, including case. A null or unmatched state gives
   * UNKNOWN.
   */
  override fun toEntity() = Inquiry(
      email = email,
      state = EmailVerificationState.values().firstOrNull { verificationState == it.name }
          ?: EmailVerificationState.UNKNOWN
  )
}
