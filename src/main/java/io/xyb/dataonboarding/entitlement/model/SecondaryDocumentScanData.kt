/*
 * Carries secondary document scan data parsed from JSON and converts it to a SecondaryDocumentScan
 * entity. Most fields pass through as they are, while nested country and document objects are
 * converted through their own toEntity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.SecondaryDocumentScan
import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

@JsonClass(generateAdapter = true)
data class SecondaryDocumentScanData(
    @Json(name = "suggested_country") val suggestedCountry: String?,
    @Json(name = "available_countries") val availableCountries: List<AvailableCountryDocumentsResponse>?,
    @Json(name = "retake") val retake: Boolean?,
    @Json(name = "document_supported") val documentSupported: Boolean?,
    @Json(name = "completed_document") val completedDocument: CompletedDocument?,
    @Json(name = "sdk") val sdk: String?,
) : EntityConvertible<SecondaryDocumentScan> {
    override fun toEntity(): SecondaryDocumentScan = SecondaryDocumentScan(
        suggestedCountry,
        availableCountries?.map { it.toEntity() },
        retake,
        documentSupported,
        completedDocument?.toEntity(),
        VerificationSdk.values().firstOrNull { it.name == sdk } ?: VerificationSdk.ONFIDO,
    )
}
