/*
 * Moshi-mapped deep link target holding a type string, optional query parameters and a URL;
 * toEntity resolves the type to a DeepLinkType while also passing the raw string on.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.DeepLinkEntity
import domain.DeepLinkType

@JsonClass(generateAdapter = true)
data class DeepLink(
    @Json(name = "type") val type: String?,
    @Json(name = "query_params") val queryParams: Map<String, String>?,
    @Json(name = "url") val url: String?
) : EntityConvertible<DeepLinkEntity> {
    override fun toEntity(): DeepLinkEntity {
        // Types not known to the app fall back to UNKNOWN
        val deepLinkType = try {
            // valueOf needs an exact, case-sensitive constant name, unlike the case-insensitive
            // lookup in Action.
            DeepLinkType.valueOf(type ?: "")
        } catch (e: IllegalArgumentException) {
            DeepLinkType.UNKNOWN
        }

        return DeepLinkEntity(
            deepLinkType,
            queryParams,
            type,
            url
        )
    }
}
