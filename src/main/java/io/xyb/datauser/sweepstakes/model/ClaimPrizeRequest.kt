/*
 * Request body carrying one required campaign identifier, serialized under the key campaign_id.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ClaimPrizeRequest(
    @Json(name = "campaign_id") val campaignId: String,
) : Request()
