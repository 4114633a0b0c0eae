/*
 * Request body holding a list of reference strings, read and written under the JSON key
 * to_quaritec_references.
 */
package io.xyb.datauser.referral.nudge.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class NudgeRequest(

    @Json(name = "to_quaritec_references")
    val toQuaritecReferences: List<String>

) : Request()
