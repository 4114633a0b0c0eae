/*
 * The names of the current owner and the other owner, both required.
 */
package entity

data class JointAccountOwnersEntity(val currentOwnerName: String, val otherOwnerName: String)
