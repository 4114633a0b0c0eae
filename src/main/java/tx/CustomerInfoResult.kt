package tx

/**
 * Wraps one CustomerInfo and holds no other field.
 */
data class CustomerInfoResult(val customerInfo: CustomerInfo)
