package entity

import io.xyb.domainonboarding.kyc.entitlement.model.EmailVerificationState

/** The state of the e-mail verification, and the address when the backend sends it. */
data class EmailVerificationEntity(val state: EmailVerificationState, val email: String? = null)
