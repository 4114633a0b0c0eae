/*
 * A JSON-mapped request holding one optional reference string, which toString prints, giving
 * "null" when it is unset.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Request(
  @property:Json(name = "quaritec_reference")
  var quaritecReference: String? = null
) {
  override fun toString(): String = "$quaritecReference"
}
