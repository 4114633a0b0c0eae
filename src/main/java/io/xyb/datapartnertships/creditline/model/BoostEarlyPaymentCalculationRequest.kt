/*
 * Request body with a required monetary amount for an early-payment calculation; the reference
 * field comes from Request.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
class BoostEarlyPaymentCalculationRequest(
    @Json(name = "amount")
    val amount: MonetaryAmount
) : Request()
