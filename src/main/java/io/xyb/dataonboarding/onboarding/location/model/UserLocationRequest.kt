/*
 * Request body that sends one required UserLocation under "location", extending the shared Request
 * base type.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class UserLocationRequest internal constructor(
    @Json(name = "location")
    val location: UserLocation
) : Request()
