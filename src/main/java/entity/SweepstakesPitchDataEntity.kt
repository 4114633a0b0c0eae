package entity

import k30.ParameterisedMessageEntity

/** The texts and button that present the sweepstakes. */
data class SweepstakesPitchDataEntity(
    val cta: SweepstakesCtaEntity?,
    val title: ParameterisedMessageEntity?,
    val subtitle: ParameterisedMessageEntity?,
    val body: ParameterisedMessageEntity?,
    val footnote: ParameterisedMessageEntity?
)
