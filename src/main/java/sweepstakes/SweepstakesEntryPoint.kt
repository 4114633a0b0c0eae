/*
 * How a sweepstakes entry point is drawn: a required title, optional subtitle and pill texts, an
 * illustration, an optional pill icon and an optional countdown date.
 */
package sweepstakes

import k30.ParameterisedMessageEntity
import java.util.Date

data class SweepstakesEntryPoint(
    val title: ParameterisedMessageEntity,
    val subtitle: ParameterisedMessageEntity?,
    val pillTitle: ParameterisedMessageEntity?,
    val illustrationIdentifier: IllustrationIdentifier,
    val pillIconIdentifier: PillIconIdentifier?,
    val countdownDate: Date?
)
