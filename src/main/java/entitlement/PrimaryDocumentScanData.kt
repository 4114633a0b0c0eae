package entitlement

import io.xyb.domainonboarding.kyc.entitlement.model.DocumentScanReason
import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

/** What the first identity document scan needs. */
data class PrimaryDocumentScanData(
    val suggestedCountry: String?,
    val availableCountries: List<AvailableCountryDocuments>?,
    val sdk: VerificationSdk,
    val retake: Boolean?,
    val documentSupported: Boolean?,
    val reason: DocumentScanReason?
)
