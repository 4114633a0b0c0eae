package address

/** The verification state of an address. */
enum class VerificationStatus {
    VERIFIED,
    NOT_VERIFIED
}
