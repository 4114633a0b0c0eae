/*
 * A sweepstakes for one currency, the action it offers and an optional entry point.
 */
package sweepstakes

data class Sweepstakes(
    val id: String,
    val currency: String,
    val action: SweepstakesAction,
    val entryPoint: SweepstakesEntryPoint?
)
