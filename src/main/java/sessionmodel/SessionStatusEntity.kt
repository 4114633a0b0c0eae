package sessionmodel

/** The status of a forgot-passcode session. */
data class SessionStatusEntity(val status: SessionStatus)
