/*
 * Gathers an account-information consent's session, provider, accounts and permissions; only
 * sessionId and accounts are non-null.
 */
package consent

import account.AccountPermission
import domain.AisAccountEntity
import entity.TppEntity
import java.util.Date

data class AisAccountInfo(
    val quaritecReference: String?,
    val sessionId: String,
    val reAuthorizationDate: Date?,
    val tpp: TppEntity?,
    val accountAccessStatus: AccountAccessStatus?,
    val customerResidency: CustomerResidency?,
    val accounts: List<AisAccountEntity>,
    val permissions: List<AccountPermission>?
)
