package pricing

/** The customer's pricing package, matched by name; NULL stands for none known. */
enum class PricingPlan {
    NULL
}
