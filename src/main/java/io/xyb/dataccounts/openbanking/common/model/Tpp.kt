/*
 * Reads tpp_name and tpp_logo_url as nullable strings and hands both to TppEntity, name first,
 * then logo URL.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.TppEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class Tpp(
    @Json(name = "tpp_name") val name: String?,
    @Json(name = "tpp_logo_url") val logoUrl: String?
) : EntityConvertible<TppEntity> {
    override fun toEntity() = TppEntity(name, logoUrl)
}
