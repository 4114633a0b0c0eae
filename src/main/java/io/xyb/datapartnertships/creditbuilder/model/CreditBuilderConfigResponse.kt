/*
 * Top-level configuration response whose required data payload is unwrapped directly into the
 * domain entity by toEntity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creditbuilderdomain.CreditBuilderConfigEntity

@JsonClass(generateAdapter = true)
data class CreditBuilderConfigResponse(@Json(name = "data") val data: CreditBuilderConfigDataResponse) :
    BaseResponse<CreditBuilderConfigEntity>() {
    override fun toEntity(): CreditBuilderConfigEntity {
        // No null fallback is needed because data is declared non-null.
        return data.toEntity()
    }
}
