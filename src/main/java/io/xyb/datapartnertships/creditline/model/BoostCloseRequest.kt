/*
 * Request body carrying a required monetary amount; the reference field it also serializes is
 * inherited from Request.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
class BoostCloseRequest(
    @Json(name = "amount")
    val amount: MonetaryAmount
) : Request()
