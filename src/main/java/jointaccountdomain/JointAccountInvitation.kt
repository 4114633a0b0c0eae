/*
 * Holds the two possible answers to an invitation: accepted or declined.
 */
package jointaccountdomain

object JointAccountInvitation {
    enum class InvitationStatus { ACCEPTED, DECLINED }
}
