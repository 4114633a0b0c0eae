package status

/** Where a customer's promotion stands, after its end, expiry and redemption dates. */
enum class PromotionStatus { ACTIVE, REDEEMED, EXPIRED }
