package za0

import entity.SweepstakesCtaEntity
import k30.ParameterisedMessageEntity
import money.MonetaryAmountEntity
import java.util.Date

/** A sweepstakes scratch card. */
data class ViewAction(
    val sweepstakeId: String?,
    val campaignName: String?,
    val state: SweepstakeState,
    val cta: SweepstakesCtaEntity?,
    val title: ParameterisedMessageEntity,
    val subtitle: ParameterisedMessageEntity?,
    val footnote: ParameterisedMessageEntity?,
    val howItWorks: List<ParameterisedMessageEntity>,
    val prizeAmount: MonetaryAmountEntity?,
    val expirationDate: Date?,
    val drawDate: Date?
)
