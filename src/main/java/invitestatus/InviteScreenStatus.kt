/*
 * The invite screen's status of package referral, under the name the invite model uses.
 */
package invitestatus

typealias InviteScreenStatus = referral.InviteScreenStatus
