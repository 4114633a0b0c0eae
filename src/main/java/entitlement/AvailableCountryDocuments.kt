package entitlement

import io.xyb.domainonboarding.kyc.entitlement.model.DocumentTypeEntity

/** The document types accepted for one country. */
data class AvailableCountryDocuments(val iso3: String, val documents: List<DocumentTypeEntity>)
