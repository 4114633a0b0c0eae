/*
 * Holds one spending transaction as read from JSON and turns it into a ViewAction. Most fields
 * pass straight through, while the free-text category, status and direction strings become typed
 * values.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.math.BigDecimal
import java.util.Date
import l10.ViewAction
import qp.CategoryMapper

/**
 * Kotlin names differ from the JSON keys for transaction_type (paymentType) and
 * transaction_direction (direction). Only date, amount and transactionId are non-null, so JSON
 * lacking them cannot build this class.
 */
@JsonClass(generateAdapter = true)
data class SpendingTransaction(
        @Json(name = "merchant_name") val merchantName: String?,
        @Json(name = "merchant_icon") val merchantIcon: String?,
        @Json(name = "display_name") val displayName: String?,
        @Json(name = "date") val date: Date,
        @Json(name = "category") val category: String?,
        @Json(name = "amount") val amount: BigDecimal,
        @Json(name = "transaction_type") val paymentType: String?,
        @Json(name = "transaction_id") val transactionId: Long,
        @Json(name = "status") val status: String?,
        @Json(name = "transaction_direction") val direction: String?
) : EntityConvertible<ViewAction> {
    /**
     * A null payment type reaches ViewAction as an empty string. Status and direction never stay
     * raw strings, because the two helpers below always return an enum constant.
     */
    override fun toEntity(): ViewAction = ViewAction(
            merchantName = merchantName,
            merchantIcons = merchantIcon,
            displayName = displayName,
            date = date,
            category = CategoryMapper.toCategory(category),
            amount = amount,
            paymentType = paymentType.orEmpty(),
            transactionId = transactionId,
            statusType = resolveStatusType(status),
            direction = resolveDirection(direction)
    )

    /**
     * Compares against each ShowLoading constant name, ignoring case. For example, a lowercase
     * spelling of a constant's name selects that constant. A null, unmatched or misspelled value
     * falls back to UNKNOWN instead of throwing.
     */
    private fun resolveDirection(direction: String?): ViewAction.ShowLoading {
        return ViewAction.ShowLoading.entries.firstOrNull { it.name.equals(direction, true) }
               ?: ViewAction.ShowLoading.UNKNOWN
    }

    /**
     * Works the same way as resolveDirection but over ShowError, so an unrecognised status maps to
     * UNKNOWN.
     */
    private fun resolveStatusType(type: String?): ViewAction.ShowError {
        return ViewAction.ShowError.entries.firstOrNull { it.name.equals(type, true) }
               ?: ViewAction.ShowError.UNKNOWN
    }
}
