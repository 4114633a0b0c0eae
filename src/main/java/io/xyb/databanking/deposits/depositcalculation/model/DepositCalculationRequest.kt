/*
 * Carries the input for a deposit calculation, with JSON key names set by @Json; only accountUuid
 * may be null, and quaritecReference comes from the Request supertype.
 */
package io.xyb.databanking.deposits.depositcalculation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class DepositCalculationRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_uuid") val accountUuid: String?,
    @Json(name = "deposit_amount") val depositAmount: MonetaryAmount,
    @Json(name = "deposit_type") val depositType: String
): Request()
