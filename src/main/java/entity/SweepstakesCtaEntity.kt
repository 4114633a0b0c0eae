package entity

import k30.ParameterisedMessageEntity

/** The sweepstakes button: its title, what it does and where it leads. */
data class SweepstakesCtaEntity(
    val title: ParameterisedMessageEntity,
    val action: SweepstakesCtaAction,
    val deeplink: String?
)
