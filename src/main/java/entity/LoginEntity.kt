package entity

/** The result of a login. */
data class LoginEntity(
    val quaritecReference: String?,
    val accessToken: String?,
    val isFirstLoginOnThisDevice: Boolean,
    val termsAccepted: Boolean,
    val isVideoCallUs: Boolean,
    val attempts: Int
)
