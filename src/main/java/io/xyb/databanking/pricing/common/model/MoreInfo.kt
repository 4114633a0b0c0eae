/*
 * Holds a text and icon identifier, plus an optional action identifier, read from snake_case JSON
 * keys, and copies them unchanged into a MoreInfoEntity.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.MoreInfoEntity

@JsonClass(generateAdapter = true)
data class MoreInfo(
        @Json(name = "text") val text: String,
        @Json(name = "icon_identifier") val iconIdentifier: String,
        @Json(name = "action_identifier") val actionIdentifier: String?
) : EntityConvertible<MoreInfoEntity> {
    override fun toEntity(): MoreInfoEntity = MoreInfoEntity(text, iconIdentifier, actionIdentifier)
}
