/*
 * A money amount kept as a whole number plus its decimal places.
 */
package money

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonetaryAmountEntity(
    val amount: Long,
    val currency: String,
    val decimalPoints: Int
)
