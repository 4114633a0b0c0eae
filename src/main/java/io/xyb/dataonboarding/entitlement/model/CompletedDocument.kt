/*
 * Holds a completed document's country code and type name, and converts them to
 * CompletedDocumentEntity with the type resolved to a DocumentTypeEntity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.domainonboarding.kyc.entitlement.model.CompletedDocumentEntity
import io.xyb.domainonboarding.kyc.entitlement.model.DocumentTypeEntity

@JsonClass(generateAdapter = true)
data class CompletedDocument(
    @Json(name = "iso3") val iso3: String?,
    @Json(name = "document") val document: String?
) : EntityConvertible<CompletedDocumentEntity> {

    /**
     * A missing iso3 becomes an empty string, while the document type stays null when it cannot be
     * resolved.
     */
    override fun toEntity(): CompletedDocumentEntity {
        val iso3 = this.iso3 ?: ""
        val document = resolveDocumentType(this.document)
        return CompletedDocumentEntity(iso3, document)
    }

    /**
     * The match is exact and case-sensitive, so a null, misspelled or differently cased name
     * returns null rather than a default constant.
     */
    private fun resolveDocumentType(document: String?): DocumentTypeEntity? {
        val documentTypes = DocumentTypeEntity.values()
        return documentTypes.find { it.name == document }
    }
}
