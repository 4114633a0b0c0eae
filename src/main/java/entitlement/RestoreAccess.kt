package entitlement

import io.xyb.domainonboarding.kyc.entitlement.model.RestoreAccessReason

/** Why access to the account has to be restored. */
data class RestoreAccess(val reason: RestoreAccessReason)
