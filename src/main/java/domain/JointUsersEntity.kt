/*
 * Two required strings: the customer's own side and the counterpart.
 */
package domain

data class JointUsersEntity(
    val own: String,
    val counterpart: String
)
