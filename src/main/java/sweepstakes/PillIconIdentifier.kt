/*
 * Names the icon shown in a sweepstakes entry point's pill: clock or star.
 */
package sweepstakes

enum class PillIconIdentifier { CLOCK, STAR }
