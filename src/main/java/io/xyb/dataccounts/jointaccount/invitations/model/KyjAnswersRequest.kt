/*
 * Pairs the sender's relationship and reason answers, both required, under the JSON keys
 * relationship and reason.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KyjAnswersRequest (
    @Json(name = "relationship") val relationshipRequest: RelationshipRequest,
    @Json(name = "reason") val reason: ReasonRequest
)
