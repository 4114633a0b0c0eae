/*
 * A joint account's accounts, with its billing and joint reference, both of which may be null.
 */
package jointaccountdomain

import ay.AccountTypes
import billing.BillingEntity

data class JointAccountData(
    val accounts: List<AccountTypes>,
    val billing: BillingEntity?,
    val jointReference: String?
)
