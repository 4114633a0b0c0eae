/*
 * Request body pairing a closure id with a code, both required; a generated Moshi adapter
 * serialises them as closure_id and code.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(
    generateAdapter = true
)
data class CloseAccountVerifyRequest(
    @Json(name = "closure_id")
    val closureId: String,

    @Json(name = "code")
    val code: String
) : Request() {

}
