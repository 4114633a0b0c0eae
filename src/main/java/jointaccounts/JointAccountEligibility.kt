/*
 * Flags for adding a joint account. The reason type is never null, even when adding is allowed.
 */
package jointaccounts

data class JointAccountEligibility(
    val isQuaritecCustomer: Boolean,
    val canAddJointAccount: Boolean,
    val cannotAddReason: ReasonType,
    val notEligible: Boolean
) {
    enum class ReasonType { ALREADY_JOINT, LIMIT_REACHED, NOT_ELIGIBLE, GENERIC }
}
