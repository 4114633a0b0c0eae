/*
 * JSON request body with two required strings, market and locale, whose keys match their property
 * names.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class OB2StartProviderLinkingRequest(

        @Json(name = "market")
        val market: String,

        @Json(name = "locale")
        val locale: String

) : Request()
