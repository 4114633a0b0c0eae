/*
 * Models one credit-line document read from JSON and turns it into a DocumentEntity. Only id and
 * content are required, and the type string chooses the entity type during conversion.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import t50.DocumentEntity

@JsonClass(generateAdapter = true)
data class CreditLineDocument(
    @Json(name = "type") val type: String?,
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String,
    @Json(name = "download_url") val downloadUrl: String?,
) : EntityConvertible<DocumentEntity> {
    override fun toEntity(): DocumentEntity {
        // Matches type against the names of the DocumentEntity.Type constants, ignoring case, so
        // "abc" would match a constant named ABC. A null type is compared as an empty string, and
        // requireNotNull throws IllegalArgumentException when no constant matches.
        val docType = requireNotNull(
            DocumentEntity.Type.values()
                .find { it.name.equals(type.orEmpty(), ignoreCase = true) }
        )
        return DocumentEntity(
            type = docType,
            title = title,
            id = id,
            content = content,
            downloadUrl = downloadUrl,
        )
    }
}
