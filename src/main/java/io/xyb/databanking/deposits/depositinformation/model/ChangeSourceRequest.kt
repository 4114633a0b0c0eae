/*
 * Carries the body of a change-source request under snake_case keys; of its four fields, only the
 * account UUID may be null.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ChangeSourceRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_uuid") val accountUuid: String?,
    @Json(name = "change_type") val changeType: String,
    @Json(name = "token") val token: String,
) : Request()
