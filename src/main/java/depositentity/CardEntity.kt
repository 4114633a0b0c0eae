/*
 * A saved card: id, last four digits, payment method, expiry month and year, and its fee metadata.
 */
package depositentity

import entity.FeeMetadataEntity

data class CardEntity(
    val id: String,
    val last4: String,
    val paymentMethod: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val metadata: FeeMetadataEntity
)
