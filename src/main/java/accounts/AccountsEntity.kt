/*
 * Bundles account-related data: three flags, the billing entity, and businesses, accounts and
 * client, the last three nullable.
 */
package accounts

import aw.ClientEntity
import billing.BillingEntity
import cw.BusinessEntity
import fw.Account

data class AccountsEntity(
    val isCanUpgradeToPPS: Boolean,
    val hasBusinessRoadblocks: Boolean,
    val askOccupationIncomeChecks: Boolean,
    val businesses: List<BusinessEntity>?,
    val billingEntity: BillingEntity,
    val accountEntities: List<Account>?,
    val clientEntity: ClientEntity?
)
