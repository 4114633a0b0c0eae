/*
 * A business account regrade: its status, grace period end and current maximum balance.
 */
package regrade

import money.MonetaryAmountEntity
import java.util.Date

data class BizAccountRegrade(
    val regradeStatus: RegradeStatus,
    val gracePeriodEndDate: Date?,
    val currentMaxBalance: MonetaryAmountEntity
)
