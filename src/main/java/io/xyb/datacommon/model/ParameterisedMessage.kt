/*
 * Holds a message key with its parameter list and converts it to ParameterisedMessageEntity by
 * mapping each parameter through its own toEntity, keeping the list order.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import k30.ParameterisedMessageEntity

@JsonClass(generateAdapter = true)
data class ParameterisedMessage(
  @Json(name = "key") val key: String,
  @Json(name = "parameters") val parameters: List<MessageParameter>
) : EntityConvertible<ParameterisedMessageEntity> {
  override fun toEntity(): ParameterisedMessageEntity {
    return ParameterisedMessageEntity(
      key,
      parameters.map(MessageParameter::toEntity)
    )
  }
}
