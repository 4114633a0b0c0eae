package money

data class MonetaryAmountEntity(
    val amount: Long,
    val currency: String,
    val decimalPoints: Int
)
