/*
 * Body of an open-business-account call: annual turnover, company reference, contact list and
 * optional additional info. It extends Request, and its adapter sets the inherited quaritecReference
 * after construction.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.dataccounts.bizaccounts.companysearch.model.CompanyReference
import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class OpenBusinessAccountRequest(
    @Json(name = "annual_turnover")
    val annualTurnover: MonetaryAmount,
    @Json(name = "company_reference")
    val companyReference: CompanyReference,
    @Json(name = "contacts")
    val contacts: List<BusinessContact>,
    @Json(name = "additional_info")
    val additionalInfo: AdditionalInfo?
): Request()
