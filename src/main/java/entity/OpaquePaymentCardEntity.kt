/*
 * Encrypted card data and auth data, along with an optional ephemeral public key.
 */
package entity

data class OpaquePaymentCardEntity(
    val encryptedCardData: String,
    val authData: String,
    val ephemeralPublicKey: String?
)
