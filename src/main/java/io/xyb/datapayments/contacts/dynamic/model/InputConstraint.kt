/*
 * Carries a key/value string pair; Moshi rejects JSON missing or nulling either.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputConstraint(
  @Json(name = "key") val key: String,
  @Json(name = "value") val value: String
)
