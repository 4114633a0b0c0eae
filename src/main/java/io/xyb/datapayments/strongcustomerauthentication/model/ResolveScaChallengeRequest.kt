/*
 * Request body for resolving a challenge, serialized with snake_case keys, while an optional
 * reference property inherited from Request is set by the adapter outside the constructor.
 */
package io.xyb.datapayments.strongcustomerauthentication.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ResolveScaChallengeRequest(
    val id: String,
    @Json(name = "delegated_result")
    val delegatedResult: String,
    @Json(name = "verification_method")
    val verificationMethod: String,
    @Json(name = "token")
    val token: String,
    @Json(name = "should_unlock_card")
    val shouldUnlockCard: Boolean
) : Request()
