/*
 * Describes the category attached to one transaction as it arrives in JSON, and converts it into
 * the storage entity, passing the nested format through its own conversion.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import categoryentity.CategoryPerTransactionEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class CategoryPerTransaction(
    @Json(name = "is_selectable") val isSelectable: Boolean,
    @Json(name = "format") val format: SpendingCategoryFormat,
    @Json(name = "transaction_id") val transactionId: Long,
    @Json(name = "name") val name: String,
    @Json(name = "uuid") val uuid: String
) : EntityConvertible<CategoryPerTransactionEntity> {
    /**
     * Every field is copied as is except format, which is another model type with its own
     * toEntity.
     */
    override fun toEntity() = CategoryPerTransactionEntity(
        isSelectable= isSelectable,
        format= format.toEntity(),
        transactionId= transactionId,
        name= name,
        uuid= uuid
    )
}
