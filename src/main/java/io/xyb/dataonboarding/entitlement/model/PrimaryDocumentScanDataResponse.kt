/*
 * Holds the JSON body that describes a primary document scan, with every field nullable, and turns
 * it into the domain PrimaryDocumentScanData entity. Nested countries are converted one by one,
 * and the sdk and reason strings become enum constants by exact, case-sensitive name match.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.PrimaryDocumentScanData
import io.xyb.domainonboarding.kyc.entitlement.model.DocumentScanReason
import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

@JsonClass(generateAdapter = true)
data class PrimaryDocumentScanDataResponse(

    @Json(name = "suggested_country")
    val suggestedCountry: String?,

    @Json(name = "available_countries")
    val availableCountries: List<AvailableCountryDocumentsResponse>?,

    @Json(name = "sdk")
    val sdk: String?,

    @Json(name = "retake")
    val retake: Boolean?,

    @Json(name = "document_supported")
    val documentSupported: Boolean?,

    @Json(name = "reason")
    val reason: String?

) : EntityConvertible<PrimaryDocumentScanData> {

    /**
     * A missing or unmatched sdk string falls back to VerificationSdk.ONFIDO, but reason has no
     * fallback and stays null. A null availableCountries also stays null rather than becoming an
     * empty list.
     */
    override fun toEntity(): PrimaryDocumentScanData = PrimaryDocumentScanData(
        suggestedCountry = suggestedCountry,
        availableCountries = availableCountries?.map { it.toEntity() },
        sdk = VerificationSdk.values().find { it.name == sdk } ?: VerificationSdk.ONFIDO,
        retake = retake,
        documentSupported = documentSupported,
        reason = DocumentScanReason.values().find { it.name == reason }
    )
}
