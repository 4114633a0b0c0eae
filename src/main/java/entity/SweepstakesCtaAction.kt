package entity

/** What the sweepstakes button does; matched by name, ignoring case, UNKNOWN otherwise. */
enum class SweepstakesCtaAction {
    SCRATCH,
    DEEPLINK,
    DISMISS,
    UNKNOWN
}
