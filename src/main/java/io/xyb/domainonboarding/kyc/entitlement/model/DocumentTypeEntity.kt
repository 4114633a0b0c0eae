package io.xyb.domainonboarding.kyc.entitlement.model

/** An identity document type; matched by name. */
enum class DocumentTypeEntity {
    PASSPORT,
    NATIONAL_ID,
    DRIVING_LICENCE,
    RESIDENCE_PERMIT
}
