/*
 * Holds the field_order and field_groups lists from JSON and converts them to a
 * NotificationActionReceiver, passing the order list unchanged and converting each group through
 * its own toEntity, in order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.NotificationActionReceiver

@JsonClass(generateAdapter = true)
data class ContactAccountDetailsFields(
  @Json(name = "field_order")
  val fieldOrder: List<String>,
  @Json(name = "field_groups")
  val fieldGroups: List<FieldGroup>
) : EntityConvertible<NotificationActionReceiver> {

  override fun toEntity(): NotificationActionReceiver {
    return NotificationActionReceiver(
        fieldOrder,
        fieldGroups.map { it.toEntity() }
    )
  }
}
