package io.xyb.domainonboarding.kyc.entitlement.model

/** Why a document scan is asked for; matched by name. */
enum class DocumentScanReason {
    ONBOARDING,
    DOCUMENT_EXPIRED,
    RE_KYC
}
