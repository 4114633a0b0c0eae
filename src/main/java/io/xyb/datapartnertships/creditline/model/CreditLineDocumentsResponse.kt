/*
 * Holds the list of documents received under data and turns it into a ListResult of
 * DocumentEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import k30.ListResult
import k30.ListResultFactory
import t50.DocumentEntity

@JsonClass(generateAdapter = true)
data class CreditLineDocumentsResponse(
    @Json(name = "data") val data: Documents,
) : BaseResponse<ListResult<DocumentEntity>>() {
    @JsonClass(generateAdapter = true)
    data class Documents(
        @Json(name = "documents") val documents: List<CreditLineDocument>,
    )

    /**
     * Each document is converted in list order, so a single document whose type matches no entity
     * type makes the whole conversion throw.
     */
    override fun toEntity(): ListResult<DocumentEntity> =
        data.documents.map { it.toEntity() }.let { ListResultFactory.create(it) }
}
