/*
 * The pricing plans an account can be on. NULL is the plan BillingEntity uses when none is given.
 */
package billing

enum class PricingPlan { STANDARD, PLUS, PREMIUM, BUSINESS, NULL }
