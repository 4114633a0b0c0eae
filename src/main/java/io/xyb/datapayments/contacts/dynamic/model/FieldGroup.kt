/*
 * Groups decoded fields under an optional localized title. It converts into a FieldGroupEntity by
 * converting each field in list order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import h60.FieldGroupEntity

@JsonClass(generateAdapter = true)
data class FieldGroup(

    @Json(name = "localized_name") val localizedName: String?,
    @Json(name = "fields") val fields: List<Field>

) : EntityConvertible<FieldGroupEntity> {

    /**
     * An empty fields list gives an entity with no fields. An exception from any field's
     * conversion aborts the whole group.
     */
    override fun toEntity(): FieldGroupEntity =
        FieldGroupEntity(
            localizedName = localizedName,
            fields = fields.map { it.toEntity() }
        )
}
