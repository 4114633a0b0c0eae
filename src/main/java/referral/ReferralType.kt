package referral

/** The referral scheme a customer is on; matched by name, UNKNOWN otherwise. */
enum class ReferralType {
    STANDARD,
    DOUBLE_BONUS,
    CASHBACK,
    UNKNOWN
}
