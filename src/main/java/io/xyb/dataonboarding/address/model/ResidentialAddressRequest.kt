/*
 * Wraps the residential address fields under a "data" key as a Request body for JSON.
 */
package io.xyb.dataonboarding.address.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class ResidentialAddressRequest(
    @Json(name = "data")
    val data: ResidentialAddressRequestData
) : Request()
