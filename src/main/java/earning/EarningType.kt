package earning

/** Which bonus an earning is; matched by name, ignoring case, UNKNOWN otherwise. */
enum class EarningType {
    FIRST_BONUS,
    SECOND_BONUS,
    UNKNOWN
}
