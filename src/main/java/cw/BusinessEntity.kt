/*
 * A business with its reference, optional profile and billing, a status, flags for terms and extra
 * info, and optional accounts.
 */
package cw

import billing.BillingEntity
import fw.Account

data class BusinessEntity(
    val businessRef: String,
    val businessProfile: BusinessProfileEntity?,
    val businessStatus: NotificationActionReceiver,
    val canSubmitAdditionalInfo: Boolean,
    val billing: BillingEntity?,
    val hasAcceptedTerms: Boolean,
    val accounts: List<Account>?
)
