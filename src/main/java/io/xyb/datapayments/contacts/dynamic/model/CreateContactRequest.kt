/*
 * Describes the body for creating a contact, with a JSON name set per property. It extends
 * Request, which supplies the reference property that the adapter assigns outside this
 * constructor.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreateContactRequest(
  @Json(name = "contact_id")
  val id: Long,

  @Json(name = "alias")
  val alias: String?,

  @Json(name = "currency")
  val currency: String,

  @Json(name = "coordinates")
  val coordinates: Map<String, Any>,

  @Json(name = "contact_purpose")
  val contactPurpose: String?,

  @Json(name = "dynamic_currencies")
  val dynamicCurrencies: List<String>
) : Request()
