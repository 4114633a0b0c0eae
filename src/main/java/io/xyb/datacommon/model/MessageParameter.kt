/*
 * Maps a JSON object with a required string key and a structured value to a
 * MessageParameterEntity. key is copied unchanged, and value is converted through its own
 * toEntity.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.MessageParameterEntity

@JsonClass(generateAdapter = true)
data class MessageParameter(
        @Json(name = "key") val key: String,
        @Json(name = "value") val value: MessageParameterValue
) : EntityConvertible<MessageParameterEntity> {

    override fun toEntity(): MessageParameterEntity = MessageParameterEntity(
            key = key,
            value = value.toEntity()
    )
}
