/*
 * Holds one field's input as read from JSON and converts it to an InputEntity. The conversion
 * lowercases the key, drops tags that match no InputTag name (ignoring case) and turns null lists
 * into empty collections.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import h60.ConstraintType
import h60.InputEntity
import h60.InputTag

@JsonClass(generateAdapter = true)
data class FieldInput(
    @Json(name = "key")
    val key: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "tags")
    val tags: List<String>?,
    @Json(name = "constraints")
    val constraints: List<InputConstraint>?,
    @Json(name = "options")
    val options: List<InputOption>?,
) : EntityConvertible<InputEntity> {
    override fun toEntity(): InputEntity {
        return InputEntity(
            key = key.lowercase(),
            type = type,
            tags = tags?.mapNotNull { inputTagString ->
                InputTag.values().find { it.name.equals(other = inputTagString, ignoreCase = true) }
            } ?: emptyList(),
            constraints = constraints?.associate {
                (ConstraintType.values().find { type ->
                    type.name.equals(other = it.key, ignoreCase = true)
                } ?: ConstraintType.UNKNOWN) to it.value
            } ?: emptyMap(),
            options = options?.map { it.toEntity() } ?: emptyList()
        )
    }
}
