package entity

import io.xyb.domainonboarding.kyc.entitlement.model.EmailVerificationState

/** The state of the e-mail verification. */
data class EmailVerificationEntity(val state: EmailVerificationState)
