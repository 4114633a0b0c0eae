package entity

/** A login challenge to sign, with the attempts used and how many accounts share the device. */
data class LoginChallenge(
    val challenge: String?,
    val attempts: Int,
    val multipleAccountsLinkedToDevice: Int
)
