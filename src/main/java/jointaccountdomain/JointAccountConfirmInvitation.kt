/*
 * An invitation's confirmation: the joint account data, a reason it cannot be added, and a
 * validation status that is never null.
 */
package jointaccountdomain

import eligibilitydomain.JointAccountEligibility

data class JointAccountConfirmInvitation(
    val jointAccountData: JointAccountData?,
    val cannotAddReason: JointAccountEligibility.CannotAddReason?,
    val validationStatus: ValidationStatus
) {
    enum class ValidationStatus { VALID, INVALID, UNKNOWN }
}
