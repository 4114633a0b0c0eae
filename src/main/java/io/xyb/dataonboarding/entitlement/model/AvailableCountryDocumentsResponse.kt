/*
 * Holds a country code and the list of document names for that country, and converts them to
 * AvailableCountryDocuments with the names mapped to DocumentTypeEntity values.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.AvailableCountryDocuments
import io.xyb.domainonboarding.kyc.entitlement.model.DocumentTypeEntity

@JsonClass(generateAdapter = true)
data class AvailableCountryDocumentsResponse(
    @Json(name = "iso3") val iso3: String,
    @Json(name = "documents") val documents: List<String>
) : EntityConvertible<AvailableCountryDocuments> {
    override fun toEntity(): AvailableCountryDocuments {
        return AvailableCountryDocuments(iso3, docsToDomain(documents))
    }

    /**
     * Each name must match a constant's name exactly, case included. Names that match nothing are
     * dropped, and order and duplicates are kept; if A is a constant and a is not, ["A","a","A"]
     * becomes [A, A].
     */
    private fun docsToDomain(docs: List<String>): ArrayList<DocumentTypeEntity> {
        val list = arrayListOf<DocumentTypeEntity>()
        for (doc in docs) {
            val documentType = DocumentTypeEntity.values().find { it.name == doc }
            documentType?.let(list::add)
        }
        return list
    }
}
