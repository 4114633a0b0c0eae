/*
 * Holds an active barcode's amount, currency, image address and expiry time.
 */
package paysafeentity

import java.math.BigDecimal
import java.util.Date

data class ActiveBarcodeDataEntity(
    val amount: BigDecimal,
    val currency: String,
    val barcodeUrl: String,
    val expiresAt: Date
)
