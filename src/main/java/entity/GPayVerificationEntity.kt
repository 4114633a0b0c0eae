/*
 * A card's last digits, expiry date and token reference id, all nullable text.
 */
package entity

data class GPayVerificationEntity(
    val lastDigits: String?,
    val expiryDate: String?,
    val tokenReferenceId: String?
)
