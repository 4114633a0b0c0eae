package entity

import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

/** A security selfie and the SDK that takes it, null when not known. */
data class SecuritySelfie(val verificationSdk: VerificationSdk?)
