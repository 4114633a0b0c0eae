package domain

/** A selfie check session and whether it records motion. */
data class SelfieSessionEntity(val session: String, val motionEnabled: Boolean)
