package referral

/** Which invite screen the referral programme shows; read by name, UNKNOWN when absent. */
enum class InviteScreenStatus {
    INVITE,
    LIMIT_REACHED,
    UNAVAILABLE,
    UNKNOWN
}
