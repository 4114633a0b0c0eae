package entitlement

import io.xyb.domainonboarding.kyc.entitlement.model.AddressVerificationMethod
import io.xyb.domainonboarding.kyc.entitlement.model.AddressVerificationMethodStatus

/** One address verification method and its state. */
data class AvailableMethod(
    val method: AddressVerificationMethod,
    val status: AddressVerificationMethodStatus
)
