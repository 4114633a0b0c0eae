package r80

/** Why the backend started the session the way it did; matched by exact name. */
enum class SessionReason {
    NEW_DEVICE,
    DEVICE_UNAUTHORIZED,
    PASSCODE_RESET,
    SESSION_EXPIRED
}
