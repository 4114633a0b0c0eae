package q30

/** Where the plan's last payment stands. */
object PaymentState {
    enum class Status { PAID, PENDING_PAYMENT, INSUFFICIENT_FUNDS }
}
