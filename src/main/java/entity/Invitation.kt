/*
 * An invitation holds a person's names, a currency, creation and expiry dates, a direction and a
 * status.
 */
package entity

import java.util.Date

data class Invitation(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val creationDate: Date,
    val currency: String,
    val expiryDate: Date,
    val direction: InvitationDirection,
    val status: InvitationStatusType
) {
    /**
     * Whether the invitation was sent or received.
     */
    enum class InvitationDirection { SENT, RECEIVED }

    /**
     * The four states an invitation can be in.
     */
    enum class InvitationStatusType { PENDING, ACCEPTED, DECLINED, EXPIRED }
}
