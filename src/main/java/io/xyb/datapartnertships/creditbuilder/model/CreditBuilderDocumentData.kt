/*
 * Holds one document as read from JSON, where only type is required, and copies its four fields
 * into a DocumentEntity.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.DocumentEntity
import domain.DocumentType

@JsonClass(generateAdapter = true)
data class CreditBuilderDocumentData(
    @Json(name = "type") val type: DocumentType,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "download_url") val downloadUrl: String?
): EntityConvertible<DocumentEntity> {

    /**
     * The arguments are positional, so their order must match DocumentEntity's constructor.
     */
    override fun toEntity(): DocumentEntity = DocumentEntity(
        this.type,
        this.title,
        this.content,
        this.downloadUrl
    )
}
