/*
 * Wraps the created credit builder application payload under the JSON key data, and builds its
 * entity by delegating to that payload.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entities.CreditBuilderEntity

@JsonClass(generateAdapter = true)
data class CreateCreditBuilderApplicationResponse(
    @Json(name = "data") val data: CreateCreditBuilderApplicationData
) : BaseResponse<CreditBuilderEntity>() {
    override fun toEntity(): CreditBuilderEntity = data.toEntity()
}
