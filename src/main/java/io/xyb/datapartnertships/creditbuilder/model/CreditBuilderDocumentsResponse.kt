/*
 * Wraps an optional list of document records and converts it to a DocumentsEntity. A missing or
 * null list becomes an empty list.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import domain.DocumentsEntity

@JsonClass(generateAdapter = true)
data class CreditBuilderDocumentsResponse (
    @Json(name = "data") val data: List<CreditBuilderDocumentData>?
) : BaseResponse<DocumentsEntity>() {

    override fun toEntity(): DocumentsEntity = DocumentsEntity(
        this.data?.map { it.toEntity() } ?: emptyList()
    )
}
