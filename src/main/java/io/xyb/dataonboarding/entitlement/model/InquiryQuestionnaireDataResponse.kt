/*
 * Holds the questionnaire reply's inquiry type and customer type and copies both unchanged into an
 * InquiryQuestionnaireData entity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.InquiryQuestionnaireData

import io.xyb.domainonboarding.inquiry.models.InquiryCustomerType

/**
 * Both properties are non-null, so any reply where either is absent or null fails to parse.
 */
@JsonClass(generateAdapter = true)
internal data class InquiryQuestionnaireDataResponse(
  @Json(name = "inquiry_type") val inquiryType: String,
  @Json(name = "customer_type") val customerType: InquiryCustomerType
) : EntityConvertible<InquiryQuestionnaireData> {

  override fun toEntity() = InquiryQuestionnaireData(
      inquiryType = inquiryType,
      customerType = customerType
  )
}
