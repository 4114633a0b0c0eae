/*
 * Wraps the billing status enum, whose only value is UNKNOWN.
 */
package pricing

class BillingStatusType {
    enum class BillingStatus { UNKNOWN }
}
