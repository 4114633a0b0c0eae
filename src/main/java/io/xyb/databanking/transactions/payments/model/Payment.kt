/*
 * Holds one payment as parsed from JSON and turns it into a PaymentEntity. The Moshi-generated
 * adapter fills the fields from snake_case keys, then toEntity maps the text codes to entity
 * enums. Amounts are parsed into BigDecimal values, and missing optional values are given
 * defaults.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.math.BigDecimal
import java.util.Date
import n20.PaymentEntity
import n20.PaymentMappers

/**
 * With the generated adapter, JSON that lacks paymentId, date or modifiedDate fails to parse,
 * because those fields are non-null.
 */
@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "direction") val direction: String?,
    @Json(name = "amount") val amount: String?,
    @Json(name = "date") val date: Date,
    @Json(name = "modified_date") val modifiedDate: Date,
    @Json(name = "status") val status: String?,
    @Json(name = "other_party_name") val otherPartyName: String?,
    @Json(name = "payment_id") val paymentId: Long,
    @Json(name = "payment_type") val paymentType: String?,
    @Json(name = "reference") val reference: String?,
    @Json(name = "currency_to") val currencyTo: String?,
    @Json(name = "currency_from") val currencyFrom: String?,
    @Json(name = "other_party_amount") val otherPartyAmount: String?,
    @Json(name = "withdrawal_monthly_count") val withdrawalMonthlyCount: Int?,
    @Json(name = "parent_transaction_id") val parentTransactionId: Long?,
    @Json(name = "spending_category") val spendingCategory: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @Json(name = "contact_account_id") val contactAccountId: Long?,
    @Json(name = "merchant") val merchant: Merchant?,
    @Json(name = "payment_scheme") val paymentScheme: String?,
    @Json(name = "fee_purpose") val feePurpose: String?
) : EntityConvertible<PaymentEntity> {
    /**
     * Money strings that are null or not numeric become BigDecimal.ZERO, so "12.50" gives 12.50
     * while "abc" gives 0. A missing amount therefore looks the same as a zero amount. A null
     * withdrawal count becomes 0, and merchant is converted only when present.
     */
    override fun toEntity(): PaymentEntity  = PaymentEntity(
        paymentId = paymentId,
        type = PaymentMappers.toPaymentType(paymentType),
        direction = PaymentMappers.toPaymentDirection(direction),
        amount = amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        date = date,
        modifiedDate = modifiedDate,
        status = PaymentMappers.toPaymentStatus(status),


        otherPartyName = otherPartyName,
        reference = reference,
        currencyTo = currencyTo,
        currencyFrom = currencyFrom,
        contactAccountId = contactAccountId,
        otherPartyAmount = otherPartyAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
        withdrawalMonthlyCount = withdrawalMonthlyCount ?: 0,
        spendingCategory = resolveSpendingCategory(spendingCategory),
        categoryUuid = categoryUuid,
        merchant = merchant?.toEntity(),

        parentTransactionId = parentTransactionId,

        paymentScheme = paymentScheme?.let { PaymentEntity.PaymentScheme.from(it) },
        feePurpose =  PaymentEntity.FeePurpose.values().firstOrNull {
            // A null feePurpose is compared as "", which no enum constant name can equal, so it
            // gives null. Any text that matches no name, ignoring case, also gives null.
            it.name.equals(feePurpose ?: "", ignoreCase = true)
        }
    )

    /**
     * Matches on each constant's label rather than its name. A null or unknown label gives a null
     * category, since equals(null) is false.
     */
    private fun resolveSpendingCategory(spendingCategory: String?): PaymentEntity.SpendingCategory? {
        // If two labels differ only by case, the first one declared wins.
        return PaymentEntity.SpendingCategory.values().firstOrNull { category ->
            category.label.equals(spendingCategory, ignoreCase = true)
        }
    }
}
