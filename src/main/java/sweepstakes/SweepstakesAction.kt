/*
 * The action a sweepstakes offers: enter it, view it, or UNKNOWN.
 */
package sweepstakes

enum class SweepstakesAction { ENTER, VIEW, UNKNOWN }
