package v10

/** A discount on a plan's price: the price charged while it runs and, for a pricing-plan discount, the amount off. */
class PlanDiscount(
    private val type: Type?,
    private val discountedPrice: String?,
    private val amount: String? = null
) {
    enum class Type { BUSINESS, PRICING_PLAN_DISCOUNT, PROMOTION }

    fun type() = type
    fun discountedPrice() = discountedPrice
    fun amount() = amount
}
