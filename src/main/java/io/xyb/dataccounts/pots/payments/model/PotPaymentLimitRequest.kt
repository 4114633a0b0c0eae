/*
 * Request body carrying only a direction string; the other request fields come from Request.
 */
package io.xyb.dataccounts.pots.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class PotPaymentLimitRequest(
        @Json(name = "direction") val direction: String
) : Request()
