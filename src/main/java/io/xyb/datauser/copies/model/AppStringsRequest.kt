/*
 * Request body carrying the list of string keys to fetch, sent as "message_key_list".
 */
package io.xyb.datauser.copies.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class AppStringsRequest(
        @Json(name = "message_key_list") val messageKeyList: List<String>
) : Request()
