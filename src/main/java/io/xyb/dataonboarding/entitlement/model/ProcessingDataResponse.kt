/*
 * Holds the poll interval, in seconds, sent with a processing response. It extends Request.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ProcessingDataResponse(

    @Json(name = "poll_interval_seconds")
    val pollInterval: Int?

) : Request()
