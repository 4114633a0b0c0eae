package entity

import entitlement.AvailableCountryDocuments
import io.xyb.domainonboarding.kyc.entitlement.model.CompletedDocumentEntity
import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

/** What the second identity document scan needs, and the document already scanned. */
data class SecondaryDocumentScan(
    val suggestedCountry: String?,
    val availableCountries: List<AvailableCountryDocuments>?,
    val retake: Boolean?,
    val documentSupported: Boolean?,
    val completedDocument: CompletedDocumentEntity?,
    val sdk: VerificationSdk
)
