/*
 * Groups the optional credit products from one reply and converts them together into a single
 * domain entity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.CreditLineProductsEntity
import domain.ProductTabItem

@JsonClass(generateAdapter = true)
data class CreditLineProductsData(
    @Json(name = "credit_line")
    val creditLine: CreditLineProduct?,
    @Json(name = "credit_builder")
    val creditBuilder: CreditBuilderProduct?,
    @Json(name = "cash_advance")
    val cashAdvance: CashAdvance?,
    @Json(name = "avafin")
    val avafin: Avafin?,
    @Json(name = "product_tab_items")
    val productTabItems: List<String>?,
) : EntityConvertible<CreditLineProductsEntity> {

    /**
     * Each missing product stays null in the entity rather than getting a default.
     */
    override fun toEntity(): CreditLineProductsEntity {
        return CreditLineProductsEntity(
            creditLine = creditLine?.toEntity(),
            creditBuilder = creditBuilder?.toEntity(),
            cashAdvance = cashAdvance?.toEntity(),
            avafin = avafin?.toEntity(),
            productTabItems = productTabItems
                ?.mapNotNull { raw ->
                    ProductTabItem
                        .values()
                        .firstOrNull { it.name.equals(raw, ignoreCase = true) }
                }
                .orEmpty(),
        )
    }
}
