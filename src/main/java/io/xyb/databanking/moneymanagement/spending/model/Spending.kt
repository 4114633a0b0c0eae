/*
 * Describes one spending-category line read from JSON and maps it to a SpendingItemEntity, passing
 * amount, count and category id through unchanged.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import l10.SpendingItemEntity
import qp.convertCategory
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Spending(
    @Json(name = "category") val category: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @Json(name = "number_of_transactions") val numberOfTransactions: Int,
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "percentage") val percentage: Double?
) : EntityConvertible<SpendingItemEntity> {
    override fun toEntity(): SpendingItemEntity {
        // A missing percentage becomes 0.0, so a null from the server reads as zero percent; the
        // category goes through convertCategory even when it is null.
        return SpendingItemEntity(
            amount = amount,
            percentage = percentage?.toDouble() ?: 0.0,
            numberOfTransactions = numberOfTransactions,
            category = category.convertCategory(),
            categoryUuid = categoryUuid
        )
    }
}
