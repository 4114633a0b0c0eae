package io.xyb.domainonboarding.kyc.entitlement.model

/** A document already scanned: its country and type, null when the type is not known. */
data class CompletedDocumentEntity(val iso3: String, val document: DocumentTypeEntity?)
