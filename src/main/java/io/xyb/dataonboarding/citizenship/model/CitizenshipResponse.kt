/*
 * Wraps the citizenship list from the server response and turns it into a CitizenshipsEntity,
 * giving an empty list when the field is missing or null.
 */
package io.xyb.dataonboarding.citizenship.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import citizenship.CitizenshipsEntity

@JsonClass(generateAdapter = true)
data class CitizenshipResponse(
    @Json(name = "citizenships") val citizenshipList: List<Citizenship>?
) : BaseResponse<CitizenshipsEntity>() {

    override fun toEntity(): CitizenshipsEntity =
        CitizenshipsEntity(citizenshipList?.map { it.toEntity() }.orEmpty())
}
