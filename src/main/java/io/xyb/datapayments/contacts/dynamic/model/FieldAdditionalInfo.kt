/*
 * Holds the required text and optional link decoded from additional_info and copies both unchanged
 * into a FieldAdditionalInfoEntity.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import h60.FieldAdditionalInfoEntity

@JsonClass(generateAdapter = true)
data class FieldAdditionalInfo(

    @Json(name = "localized_text") val localizedText: String,
    @Json(name = "link") val link: String?

) : EntityConvertible<FieldAdditionalInfoEntity> {

    /**
     * Arguments are passed by position, so the entity's parameter order must stay text, then link.
     */
    override fun toEntity(): FieldAdditionalInfoEntity =
        FieldAdditionalInfoEntity(localizedText, link)
}
