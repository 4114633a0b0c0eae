package za0

import money.MonetaryAmountEntity

/** How often the customer entered and won the sweepstakes, and how much. */
data class SweepstakeStatsEntity(
    val entriesCount: Int,
    val winCount: Int,
    val winAmount: MonetaryAmountEntity,
    val winPercentage: Double
)
