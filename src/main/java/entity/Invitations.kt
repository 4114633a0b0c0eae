/*
 * Wraps a non-null list of invitations.
 */
package entity

data class Invitations(val invitations: List<Invitation>)
