/*
 * Holds the list of supported document type names from a response and turns it into a
 * SupportedDocuments entity.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.domainonboarding.kyc.entitlement.model.DocumentTypeEntity

import k40.SupportedDocuments

@JsonClass(generateAdapter = true)
data class SupportedDocumentsResponse(
    @Json(name = "supported_document_types")
    val supportedDocuments: List<String>?
) : BaseResponse<SupportedDocuments>() {
    /**
     * Matches each string to a DocumentTypeEntity entry whose name equals it ignoring case, and
     * silently drops strings with no match. A null list gives an empty entity list, not null.
     */
    override fun toEntity(): SupportedDocuments {
        return SupportedDocuments(
            supportedDocuments
                ?.mapNotNull { name ->
                    DocumentTypeEntity.entries.find {
                        it.name.equals(
                            name,
                            ignoreCase = true
                        )
                    }
                }.orEmpty()
        )
    }
}
