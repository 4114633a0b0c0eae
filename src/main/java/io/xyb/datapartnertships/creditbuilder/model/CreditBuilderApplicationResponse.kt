/*
 * Moshi response model for a credit builder application, where toEntity converts the nullable data
 * payload into a domain entity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creditbuilderdomain.CreditBuilderApplicationEntity
import creditbuilderdomain.ErrorCode

@JsonClass(generateAdapter = true)
data class CreditBuilderApplicationResponse(
    @Json(name = "data") val data: CreditBuilderApplicationData?,
    @Json(name = "error_code") val errorCode: ErrorCode? = null
) : BaseResponse<CreditBuilderApplicationEntity>() {
    override fun toEntity(): CreditBuilderApplicationEntity {
        // A missing or null data field yields a default-constructed entity instead of null.
        return data?.toEntity() ?: CreditBuilderApplicationEntity()
    }
}
