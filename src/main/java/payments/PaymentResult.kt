package payments

/** Where an incoming Easy Bank Transfer payment stands. */
data class PaymentResult(val status: Status) {
    enum class Status { COMPLETED, PENDING, FAILED, CANCELLED, UNKNOWN }
}
