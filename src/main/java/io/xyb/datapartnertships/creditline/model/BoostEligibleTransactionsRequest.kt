/*
 * Request body with three required strings serialized under snake_case keys. Any further fields,
 * such as the reference its adapter assigns after construction, come from the Request base.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class BoostEligibleTransactionsRequest(
        @Json(name = "account_uuid") val accountUuid: String,
        @Json(name = "credit_line_id") val creditLineId: String,
        @Json(name = "account_number") val accountNumber: String
) : Request()
