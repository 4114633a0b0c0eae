package sessionmodel

/** The step a forgot-passcode session is at; matched by name, ignoring case, UNKNOWN otherwise. */
enum class SessionStatus {
    SELECT_MODE,
    VERIFY_SMS,
    VERIFY_EMAIL,
    VERIFY_SELFIE,
    CHANGE_PASSCODE,
    COMPLETED,
    BLOCKED,
    UNKNOWN
}
