/*
 * Describes a postal address. Country, address_line_1 and post_code are non-null and therefore
 * required, while address_line_2, city and state may be null.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NewAddress(
  @Json(name = "country") public val country: String,
  @Json(name = "address_line_1") public val addressLineOne: String,
  @Json(name = "address_line_2") public val addressLineTwo: String?,
  @Json(name = "post_code") public val postcode: String,
  @Json(name = "city") public val city: String?,
  @Json(name = "state") public val state: String?
)
