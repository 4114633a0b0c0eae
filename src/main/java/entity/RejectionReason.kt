package entity

/** Why an invite code was refused; read by name. */
enum class RejectionReason {
    INVALID_CODE,
    CODE_EXPIRED,
    ALREADY_REFERRED,
    OWN_CODE,
    CODE_USED_TOO_MANY_TIMES
}
