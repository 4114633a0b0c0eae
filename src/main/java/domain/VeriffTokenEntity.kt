package domain

/** What the identity verification SDK needs to open a session; empty when the backend sent none. */
data class VeriffTokenEntity(
    val host: String = "",
    val sessionId: String = "",
    val sessionToken: String = "",
    val url: String = ""
)
