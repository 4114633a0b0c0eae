/*
 * Request body pairing each property with its JSON key; it extends Request, whose quaritecReference
 * the adapter also reads and writes under quaritec_reference.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CompleteBusinessOnboardingInquiryRequest(
    @Json(name = "COMPANY_REFERENCE_VALUE") val companyReference: CompanyReferenceValue,
    @Json(name = "COMPANY_TYPE") val companyType: CompanyType,
    @Json(name = "CONTACTS") val companyContacts: List<CompanyContact>,
    @Json(name = "terms_valid_from") val termsValidFrom: String,
    val answers: List<BizOnboardingAnswer>
) : Request()
