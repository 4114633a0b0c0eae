/*
 * Response body holding a map from string keys to ContactAccountDetailsFields, extending
 * ApiResponse.BaseResponse.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import api.ApiResponse

@JsonClass(generateAdapter = true)
data class GetContactAccountFieldsResponse(
    @Json(name = "data")
    val data: Map<String, ContactAccountDetailsFields>
) : ApiResponse.BaseResponse()
