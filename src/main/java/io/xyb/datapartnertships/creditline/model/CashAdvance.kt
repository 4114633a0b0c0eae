/*
 * Decodes the optional cash advance product list from JSON and maps each product to its entity
 * form.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import t50.CashAdvanceEntity

@JsonClass(generateAdapter = true)
data class CashAdvance(
    @Json(name = "products")
    val products: List<CashAdvanceProduct>?,
) : EntityConvertible<CashAdvanceEntity> {

    /**
     * A null product list stays null and an empty list stays empty; they are not merged into one
     * case.
     */
    override fun toEntity(): CashAdvanceEntity {
        return CashAdvanceEntity(products?.map(CashAdvanceProduct::toEntity))
    }
}
