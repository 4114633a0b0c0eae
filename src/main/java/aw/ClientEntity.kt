/*
 * Holds a client's reference, status, referral flag and profile details.
 */
package aw

data class ClientEntity(
    val quaritecReference: String,
    val clientStatus: Status,
    val hasBeenReferred: Boolean,
    val clientProfile: ClientProfileEntity
) {
    enum class Status { ACTIVE, PENDING, BLOCKED, CLOSED, UNKNOWN }
}
