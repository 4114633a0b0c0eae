package entity

/** A started registration. */
data class RegistrationEntity(
    val deviceVerificationId: Int,
    val sessionToken: String?,
    val email: String?,
    val countryIso3: String?
)
