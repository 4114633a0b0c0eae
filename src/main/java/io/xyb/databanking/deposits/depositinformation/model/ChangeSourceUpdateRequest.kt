/*
 * Defines a change-source update request body whose Moshi adapter is built from the annotated JSON
 * names; only accountUuid may be null.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ChangeSourceUpdateRequest(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_uuid") val accountUuid: String?,
    @Json(name = "change_type") val changeType: String,
    @Json(name = "token") val token: String,
    @Json(name = "address") val address: NewAddress
) : Request()
