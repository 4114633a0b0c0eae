/*
 * Domain side of the instalment plans offered for one transaction.
 */
package entities

import money.MonetaryAmountEntity
import java.util.Date

/**
 * Ties one transaction to the plans offered for it and to an expected remaining limit; the plan
 * list may be empty.
 */
data class TransactionInstalmentPlansEntity(
    val transaction: TransactionEntity,
    val expectedRemainingLimit: MonetaryAmountEntity,
    val plans: List<InstalmentPlanEntity>
)

/**
 * A transaction with a numeric id, title, total and creation date, none of which may be null.
 */
data class TransactionEntity(
    val id: Long,
    val title: String,
    val total: MonetaryAmountEntity,
    val createdAt: Date
)

/**
 * One plan: its instalment count, interest, split amount, first repayment, APR as a Float, and the
 * dated instalments in list order.
 */
data class InstalmentPlanEntity(
    val instalmentsCount: Int,
    val interest: MonetaryAmountEntity,
    val splitAmount: MonetaryAmountEntity,
    val firstTotalRepayment: Instalment,
    val aprPercentage: Float,
    val instalments: List<Instalment>
) {
    /**
     * A single dated amount, which firstTotalRepayment also uses.
     */
    data class Instalment(val date: Date, val value: MonetaryAmountEntity)
}
