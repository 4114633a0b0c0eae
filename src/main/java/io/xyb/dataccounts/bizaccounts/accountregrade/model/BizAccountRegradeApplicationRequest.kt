/*
 * Holds the fields of a business account regrade application; both amounts travel as
 * MonetaryAmount objects, and an optional reference field comes from the Request base.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class BizAccountRegradeApplicationRequest(
    @Json(name = "account_number")val accountNumber : String,
    @Json(name = "new_limit") val newLimit: MonetaryAmount,
    @Json(name = "annual_turnover") val annualTurnover: MonetaryAmount,
    @Json(name = "reason") val reason: String
) : Request()
