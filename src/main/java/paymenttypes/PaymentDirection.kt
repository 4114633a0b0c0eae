package paymenttypes

/** Whether money goes into a pot or out of it. */
enum class PaymentDirection { IN, OUT }
