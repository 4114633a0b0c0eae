/*
 * Holds the single nullable result flag read from an address-verification response body.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressVerificationRequired internal constructor(
    @Json(name = "result")
    val result: Boolean?
)
