/*
 * Response wrapper with an optional token under data; toEntity falls back to an entity built with
 * no arguments when data is missing or null.
 */
package io.xyb.dataonboarding.veriff.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.VeriffTokenEntity

@JsonClass(generateAdapter = true)
data class VeriffTokenResponse(
    @Json(name = "data") val data: VeriffToken? = null
) : BaseResponse<VeriffTokenEntity>() {
    override fun toEntity(): VeriffTokenEntity {
        return this.data?.toEntity() ?: VeriffTokenEntity()
    }
}
