/*
 * Token payload with four nullable fields that default to null; toEntity passes an empty string in
 * place of each null when building the domain entity.
 */
package io.xyb.dataonboarding.veriff.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.VeriffTokenEntity

@JsonClass(generateAdapter = true)
data class VeriffToken(
    @Json(name = "host") val host: String? = null,
    @Json(name = "session_id") val sessionId: String? = null,
    @Json(name = "session_token") val sessionToken: String? = null,
    @Json(name = "url") val url: String? = null
) : EntityConvertible<VeriffTokenEntity> {
    override fun toEntity(): VeriffTokenEntity {
        return VeriffTokenEntity(
            host ?: "", sessionId ?: "", sessionToken ?: "", url ?: ""
        )
    }
}
