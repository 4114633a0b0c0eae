/*
 * Groups the reasons an add to a joint account can be refused; GENERIC is one of four values.
 */
package eligibilitydomain

object JointAccountEligibility {
    enum class CannotAddReason { ALREADY_JOINT, LIMIT_REACHED, NOT_ELIGIBLE, GENERIC }
}
