package domain

/** The app screens a notification can open; UNKNOWN for any other name. */
enum class DeepLinkType {
    HOME,
    ACCOUNTS,
    CARDS,
    PAYMENTS,
    SETTINGS,
    REFERRAL,
    UNKNOWN
}
