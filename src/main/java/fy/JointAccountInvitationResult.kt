/*
 * Joint account invitation result: cannotAdd, or null when not given.
 */
package fy

data class JointAccountInvitationResult(val cannotAdd: Boolean?)
