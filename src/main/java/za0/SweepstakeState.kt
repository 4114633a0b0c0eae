package za0

/** The state of a scratch card; matched by name, ignoring case, UNKNOWN otherwise. */
enum class SweepstakeState {
    NEW,
    SCRATCHED,
    WON,
    LOST,
    EXPIRED,
    UNKNOWN
}
