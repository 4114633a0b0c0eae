package k40

import io.xyb.domainonboarding.kyc.entitlement.model.DocumentTypeEntity

/** The document types a country supports. */
data class SupportedDocuments(val documents: List<DocumentTypeEntity>)
