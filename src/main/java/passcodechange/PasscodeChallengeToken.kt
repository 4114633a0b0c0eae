package passcodechange

/** The token of a passcode challenge. */
data class PasscodeChallengeToken(val challengeToken: String)
