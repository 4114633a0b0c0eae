/*
 * Masked customer contact details read from JSON and converted to a domain entity.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.ForgotPasscodeCustomerEntity

/**
 * @param maskedPhoneNumber null if no phone number exists
 */
@JsonClass(generateAdapter = true)
public data class ForgotPasscodeCustomerData(
  @Json(name = "masked_phone_number")
  public val maskedPhoneNumber: String?,
  @Json(name = "masked_email")
  public val maskedEmail: String
) : EntityConvertible<ForgotPasscodeCustomerEntity> {
  /**
   * Replaces each '*' with '•' in both masks, so "**42" becomes "••42". A null phone number stays
   * null.
   */
  override fun toEntity(): ForgotPasscodeCustomerEntity = ForgotPasscodeCustomerEntity(
      maskedPhoneNumber = maskedPhoneNumber?.replace('*', '•'),
      maskedEmail = maskedEmail.replace('*', '•'),
  )
}
