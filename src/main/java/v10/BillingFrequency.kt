package v10

/** How often a pricing plan is billed, sent by name. */
enum class BillingFrequency {
    MONTHLY, YEARLY
}
