/*
 * A linked open-banking provider: its credentials id, name, optional logo and expiry, linking
 * status, accounts and permissions.
 */
package io.xyb.domainaccounts.openbanking.linkexternalaccount.model

import permission.AccountPermission
import ty.LinkedAccountEntity
import java.util.Date

data class OB2LinkedProviderEntity(
    val credentialsId: String,
    val name: String,
    val logoUrl: String?,
    val expiryDate: Date?,
    val status: LinkingStatus?,
    val accounts: List<LinkedAccountEntity>,
    val permissions: List<AccountPermission>?
) {
    enum class LinkingStatus { ACTIVE, EXPIRED, REVOKED }
}
