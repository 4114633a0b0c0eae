/*
 * Request body carrying only the closure identifier, serialized under the JSON key closure_id.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CloseAccountVerifyResendRequest(
        @Json(name = "closure_id")
        val closureId: String
) : Request()
