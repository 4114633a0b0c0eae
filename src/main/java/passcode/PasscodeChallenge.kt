package passcode

/** A passcode challenge and the key to decrypt it. */
data class PasscodeChallenge(val challenge: String, val decryptionKey: String)
