/*
 * Holds an optional title and description read from JSON; toEntity copies both unchanged into an
 * Inquiry, nulls included.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import m90.Inquiry

@JsonClass(generateAdapter = true)
data class Modal(
  @Json(name = "title") val title: String?,
  @Json(name = "description") val description: String?
) : EntityConvertible<Inquiry> {
  override fun toEntity(): Inquiry = Inquiry(
    title = title,
    description = description
  )
}
