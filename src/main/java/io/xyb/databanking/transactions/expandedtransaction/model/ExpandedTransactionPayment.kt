/*
 * Holds one payment from an expanded-transaction JSON response, decoded by Moshi, and turns it
 * into an Inquiry domain entity. Decoding fills the properties straight from snake_case keys.
 * toEntity then copies most values across unchanged, parses the string amounts into BigDecimal,
 * and maps codes and names onto enum-like types through the private resolve helpers. Nested
 * objects, fees and related transactions are converted through their own toEntity. No mutable
 * state is shared, so toEntity gives the same result however often it is called.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import j20.FailureCode
import j20.FailureReason
import j20.Inquiry
import n20.PaymentEntity
import n20.PaymentMappers
import java.math.BigDecimal
import java.util.Date

/**
 * The generated Moshi adapter reads each property from the key in its Json annotation. date and
 * paymentId are the only non-nullable properties and have no defaults, so a payload lacking date
 * or payment_id fails to decode instead of producing a payment.
 */
@JsonClass(generateAdapter = true)
data class ExpandedTransactionPayment(

        @Json(name = "direction")
        val direction: String?,
        @Json(name = "reference")
        val reference: String?,
        @Json(name = "date")
        val date: Date,
        @Json(name = "authorisation_date")
        val authorisationDate: Date?,
        @Json(name = "payment_id")
        val paymentId: Long,
        @Json(name = "payment_type")
        val paymentType: String?,
        @Json(name = "contact_account_id")
        val contactAccountId: Long?,
        @Json(name = "recurring_payment_id")
        val recurringPaymentId: Long?,
        @Json(name = "amount")
        val amount: String?,
        @Json(name = "amount_without_fees")
        val amountWithoutFees: BigDecimal?,
        @Json(name = "fees_amount")
        val feesAmount: BigDecimal?,
        @Json(name = "fees")
        val fees: List<ExpandedTransactionFee>?,
        @Json(name = "conversion_rate")
        val conversionRate: Double?,
        @Json(name = "status")
        val status: String?,
        @Json(name = "other_party_name")
        val otherPartyName: String?,
        @Json(name = "other_party_account")
        val otherPartyAccount: String?,
        @Json(name = "other_party_sort_code")
        val otherPartySortCode: String?,
        @Json(name = "other_party_iban")
        val otherPartyIban: String?,
        @Json(name = "other_party_bic")
        val otherPartyBic: String?,
        @Json(name = "other_party_amount")
        val otherPartyAmount: String?,
        @Json(name = "other_party_routing_type_1")
        val otherPartyRoutingType1: String?,
        @Json(name = "other_party_routing_value_1")
        val otherPartyRoutingValue1: String?,
        @Json(name = "other_party_routing_type_2")
        val otherPartyRoutingType2: String?,
        @Json(name = "other_party_routing_value_2")
        val otherPartyRoutingValue2: String?,
        @Json(name = "receiver_identification_type")
        val receiverIdentificationType: String?,
        @Json(name = "receiver_identification_value")
        val receiverIdentificationValue: String?,
        @Json(name = "currency_from")
        val currencyFrom: String?,
        @Json(name = "currency_from_symbol")
        val currencyFromSymbol: String?,
        @Json(name = "currency_to")
        val currencyTo: String?,
        @Json(name = "currency_to_symbol")
        val currencyToSymbol: String?,
        @Json(name = "country")
        val country: String?,
        @Json(name = "location")
        val location: String?,
        @Json(name = "withdrawal_monthly_count")
        val withdrawalMonthlyCount: Int?,
        @Json(name = "credit_provider")
        val creditProvider: String?,
        @Json(name = "spending_category")
        val spendingCategory: String?,
        @Json(name = "category_uuid")
        val categoryUuid: String?,
        @Json(name = "acceptance_method")
        val acceptanceMethod: String?,
        @Json(name = "merchant")
        val merchant: ExpandedTransactionMerchant?,
        @Json(name = "stats")
        val stats: ExpandedTransactionStats?,
        @Json(name = "related_transactions")
        val relatedTransactions: List<ExpandedTransactionPayment>?,
        @Json(name = "contact_request")
        val contactRequest: ExpandedTransactionContactRequest?,
        @Json(name = "allowance_summary")
        val allowanceSummary: ExpandedTransactionAllowanceSummary?,
        @Json(name = "transaction_made_by")
        val transactionMadeBy: ExpandedTransactionMadeBy?,
        @Json(name = "recurring_payment_state")
        val recurringPaymentState: String?,
        @Json(name = "recurring_payment")
        val recurringPayment: ExpandedTransactionRecurringPayment?,
        @Json(name = "failure_reason_code")
        val failureReasonCode: String?,
        @Json(name = "failure_reason")
        val failureReason: String?,
        @Json(name = "payment_scheme")
        val paymentScheme: String?,
        @Json(name = "fee_purpose")
        val feePurpose: String?

) : EntityConvertible<Inquiry> {

    // Builds a new Inquiry on every call. Fields that fail to parse or match become null or an
    // UNKNOWN constant rather than throwing, except where the unshown PaymentMappers or
    // PaymentScheme.fromValue decide otherwise.
    override fun toEntity(): Inquiry {
        // amount and otherPartyAmount use toBigDecimalOrNull, so "12.50" becomes 12.50 while
        // "12,50" or a null string becomes null. fees and relatedTransactions are converted
        // element by element into new ArrayLists, and a null list stays null rather than becoming
        // empty. relatedTransactions recurses into this same toEntity, so nesting depth follows
        // the payload. feePurpose is matched case-insensitively against constant names, giving
        // null when no name matches. paymentScheme is only passed to fromValue when present.
        return Inquiry(
                direction = PaymentMappers.toDirection(direction),
                reference = reference,
                date = date,
                authorisationDate = authorisationDate,
                paymentId = paymentId,
                paymentType = PaymentMappers.toPaymentType(paymentType),
                contactAccountId = contactAccountId,
                recurringPaymentId = recurringPaymentId,
                amount = amount?.toBigDecimalOrNull(),
                amountWithoutFees = amountWithoutFees,
                feesAmount = feesAmount,
                fees = fees?.map { it.toEntity()  }?.toCollection(ArrayList()),
                conversionRate = conversionRate,
                status = PaymentMappers.toPaymentStatus(status),
                otherPartyName = otherPartyName,
                otherPartyAccount = otherPartyAccount,
                otherPartySortCode = otherPartySortCode,
                otherPartyIban = otherPartyIban,
                otherPartyBic = otherPartyBic,
                otherPartyAmount = otherPartyAmount?.toBigDecimalOrNull(),
                otherPartyRoutingType1 = otherPartyRoutingType1,
                otherPartyRoutingValue1 = otherPartyRoutingValue1,
                otherPartyRoutingType2 = otherPartyRoutingType2,
                otherPartyRoutingValue2 = otherPartyRoutingValue2,
                receiverIdentificationType = receiverIdentificationType,
                receiverIdentificationValue = receiverIdentificationValue,
                currencyFrom = currencyFrom,
                currencyFromSymbol = currencyFromSymbol,
                currencyTo = currencyTo,
                currencyToSymbol = currencyToSymbol,
                country = country,
                location = location,
                withdrawalMonthlyCount = withdrawalMonthlyCount,
                creditProvider = creditProvider,
                spendingCategory = resolveSpendingCategory(spendingCategory),
                categoryUuid = categoryUuid,
                acceptanceMethod = acceptanceMethod,
                merchant = merchant?.toEntity(),
                stats = stats?.toEntity(),
                relatedTransactions = relatedTransactions?.map { it.toEntity() }?.toCollection(ArrayList()),
                contactRequest = contactRequest?.toEntity(),
                allowanceSummaryStatus = resolveAllowanceStatusType(allowanceSummary),
                transactionMadeBy = transactionMadeBy?.toEntity(),
                recurringPaymentState = recurringPaymentState,
                recurringPayment = recurringPayment?.toEntity(),
                failureReason = resolveFailureCode(failureReasonCode),
                failureReasonHumanReadable = resolveFailureReason(failureReason),
                paymentScheme = paymentScheme?.let { PaymentEntity.PaymentScheme.fromValue(it) },
                feePurpose = PaymentEntity.FeePurpose.values().find { it.name.equals(feePurpose ?: "", true)}
        )
    }

    // Matches on allowanceSummary.status, not on the summary itself.
    private fun resolveAllowanceStatusType(allowanceSummary: ExpandedTransactionAllowanceSummary?): Inquiry.AllowanceStatusType? {
        // Kotlin's equals with ignoreCase returns false when the argument is null, so a missing
        // summary or status yields null. A status that names no constant also yields null, unlike
        // the other resolvers, which fall back to UNKNOWN.
        return Inquiry.AllowanceStatusType.all().find { it.name.equals(allowanceSummary?.status, true) }
    }

    // Maps the raw failure_reason_code onto FailureCode.
    private fun resolveFailureCode(failureReasonCode: String?): FailureCode {
        // Compares against constant names ignoring case, so "insufficient_funds" and
        // "INSUFFICIENT_FUNDS" resolve alike. Null or unrecognised codes become
        // FailureCode.UNKNOWN, so the entity never holds null here.
        return FailureCode.all().find { it.name.equals(failureReasonCode, true) } ?: FailureCode.UNKNOWN
    }

    // Maps the free-text failure_reason onto FailureReason.
    private fun resolveFailureReason(failureReason: String?): FailureReason {
        // Matches against each constant's description rather than its name, ignoring case. A
        // reason string that is not an exact description, even with extra spaces, falls back to
        // FailureReason.UNKNOWN.
        return FailureReason.all().find { it.description.equals(failureReason, true) } ?: FailureReason.UNKNOWN
    }

    // Always returns a non-null category.
    private fun resolveSpendingCategory(category: String?): PaymentEntity.SpendingCategory {
        // Tries two matches in order. First it compares constant names, ignoring case, so
        // "family_and_friends" resolves through the name. Only if no name matches is the input
        // compared with the FAMILY_AND_FRIENDS description, and that second check is
        // case-sensitive.
        return PaymentEntity.SpendingCategory.all().find { it.name.equals(category, true) } ?: if (category == PaymentEntity.SpendingCategory.FAMILY_AND_FRIENDS.description) {
            // Reached only when the input equals the description exactly, letter case included.
            PaymentEntity.SpendingCategory.FAMILY_AND_FRIENDS
        } else {
            // Covers null input and any text matching neither a name nor that one description.
            PaymentEntity.SpendingCategory.UNKNOWN
        }
    }

}
