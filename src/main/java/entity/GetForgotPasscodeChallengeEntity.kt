package entity

/** A passcode challenge and the key to decrypt it. */
data class GetForgotPasscodeChallengeEntity(val challenge: String, val decryptionKey: String)
