/*
 * Lists the kinds a JntConfirmInvitationModel can have; parcels carry them by name.
 */
package io.xyb.libraries.accounts.jointaccount

enum class JntConfirmInvitationType {
    JNT3, JNT6, JNT7
}
