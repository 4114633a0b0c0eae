/*
 * Wraps the active barcode data, which may be null.
 */
package paysafeentity

data class ActivePaysafeBarcodeResponseEntity(
    val activeBarcodeDataEntity: ActiveBarcodeDataEntity?
)
