/*
 * Holds a required relationship choice and its accompanying text, mapped to the JSON keys "value"
 * and "other_text".
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RelationshipRequest(
  @Json(name = "value") public val value: RelationshipValue,
  @Json(name = "other_text") public val otherText: String
) {
  public enum class RelationshipValue {
    PARTNER,

    FLATMATE,

    FAMILY,

    OTHER
  }
}
