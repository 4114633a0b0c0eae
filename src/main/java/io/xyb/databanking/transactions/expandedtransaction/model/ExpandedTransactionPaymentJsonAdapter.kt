/*
 * Converts ExpandedTransactionPayment values to and from a JSON object with snake_case keys, using
 * Moshi. The constructor asks the Moshi instance once for one delegate adapter per field type, and
 * both directions send each field through those delegates. fromJson reads the object in a single
 * pass: it matches each key to its index in options, stores the value in a local variable, skips
 * unknown keys, and then requires date and payment_id before building the value. toJson writes the
 * keys in the same order and rejects a null top-level value.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.math.BigDecimal
import java.util.Date

/**
 * Every property is a val set during construction, so one instance keeps no per-call state and can
 * serve any number of reads and writes.
 */
class ExpandedTransactionPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpandedTransactionPayment>() {
    /**
     * selectName returns the position of a name in this list, and the branches in fromJson are
     * keyed by those positions. Inserting or removing a name in the middle shifts every later
     * branch. For example, "payment_id" sits at index 4, so it reaches branch 4, and "fee_purpose"
     * at index 48 reaches branch 48.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("direction", "reference", "date", "authorisation_date",
            "payment_id", "payment_type", "contact_account_id", "recurring_payment_id",
            "amount", "amount_without_fees", "fees_amount", "fees", "conversion_rate", "status",
            "other_party_name", "other_party_account", "other_party_sort_code",
            "other_party_iban", "other_party_bic", "other_party_amount",
            "other_party_routing_type_1", "other_party_routing_value_1",
            "other_party_routing_type_2", "other_party_routing_value_2",
            "receiver_identification_type", "receiver_identification_value", "currency_from",
            "currency_from_symbol", "currency_to", "currency_to_symbol", "country", "location",
            "withdrawal_monthly_count", "credit_provider", "spending_category", "category_uuid",
            "acceptance_method", "merchant", "stats", "related_transactions", "contact_request",
            "allowance_summary", "transaction_made_by", "recurring_payment_state",
            "recurring_payment", "failure_reason_code", "failure_reason",
            "payment_scheme", "fee_purpose")

    /**
     * One adapter serves every String? property in both directions, even though the lookup is
     * labelled with direction only.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "direction")

    /**
     * This is the same Date class as nullableDateAdapter below. The two differ only in the Kotlin
     * nullability the code gives them, and that is why a null result for date is treated as an
     * error.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "authorisationDate")

    /**
     * javaPrimitiveType requests the adapter for primitive long, which only the required
     * payment_id uses. The optional id fields use the boxed javaObjectType lookup below, so that a
     * JSON null can come back as null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "paymentId")

    /**
     * This adapter is shared by contact_account_id and recurring_payment_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "contactAccountId")

    /**
     * This adapter is shared by amount_without_fees and fees_amount. The plain amount field is
     * read as a String instead.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amountWithoutFees")

    /**
     * Types.newParameterizedType builds the runtime type List<ExpandedTransactionFee>, so Moshi
     * can supply a list adapter whose elements go through the adapter for ExpandedTransactionFee.
     */
    private val nullableListOfExpandedTransactionFeeAdapter:
            JsonAdapter<List<ExpandedTransactionFee>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ExpandedTransactionFee::class.java), emptySet(), "fees")

    /**
     * The boxed Double type is requested so that a missing or null conversion_rate stays null
     * rather than failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "conversionRate")

    /**
     * The boxed Int type is requested so that withdrawal_monthly_count can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "withdrawalMonthlyCount")

    /**
     * This adapter and the nested-object adapters below delegate the whole sub-object to whatever
     * Moshi resolves for that class.
     */
    private val nullableExpandedTransactionMerchantAdapter: JsonAdapter<ExpandedTransactionMerchant?> =
        moshi.adapter(ExpandedTransactionMerchant::class.java, emptySet(), "merchant")

    private val nullableExpandedTransactionStatsAdapter: JsonAdapter<ExpandedTransactionStats?> =
        moshi.adapter(ExpandedTransactionStats::class.java, emptySet(), "stats")

    /**
     * The element type is the class this adapter handles. Each related transaction is therefore
     * read and written through the adapter Moshi resolves for ExpandedTransactionPayment, so the
     * nested objects nest to any depth.
     */
    private val nullableListOfExpandedTransactionPaymentAdapter:
            JsonAdapter<List<ExpandedTransactionPayment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ExpandedTransactionPayment::class.java), emptySet(), "relatedTransactions")

    private val nullableExpandedTransactionContactRequestAdapter:
            JsonAdapter<ExpandedTransactionContactRequest?> =
        moshi.adapter(ExpandedTransactionContactRequest::class.java, emptySet(),
            "contactRequest")

    private val nullableExpandedTransactionAllowanceSummaryAdapter:
            JsonAdapter<ExpandedTransactionAllowanceSummary?> =
        moshi.adapter(ExpandedTransactionAllowanceSummary::class.java, emptySet(),
            "allowanceSummary")

    private val nullableExpandedTransactionMadeByAdapter:
            JsonAdapter<ExpandedTransactionMadeBy?> =
        moshi.adapter(ExpandedTransactionMadeBy::class.java, emptySet(), "transactionMadeBy")

    private val nullableExpandedTransactionRecurringPaymentAdapter:
            JsonAdapter<ExpandedTransactionRecurringPayment?> =
        moshi.adapter(ExpandedTransactionRecurringPayment::class.java, emptySet(),
            "recurringPayment")

    /**
     * Every field starts as null, so a key that is absent ends up the same as one sent as JSON
     * null, except for date and payment_id. If a key appears twice, the later value overwrites the
     * earlier one. The nullable locals for date and paymentId let the code tell "not seen" apart
     * from "seen" after the loop.
     */
    override fun fromJson(reader: JsonReader): ExpandedTransactionPayment {
        var direction: String? = null
        var reference: String? = null
        var date: Date? = null
        var authorisationDate: Date? = null
        var paymentId: Long? = null
        var paymentType: String? = null
        var contactAccountId: Long? = null
        var recurringPaymentId: Long? = null
        var amount: String? = null
        var amountWithoutFees: BigDecimal? = null
        var feesAmount: BigDecimal? = null
        var fees: List<ExpandedTransactionFee>? = null
        var conversionRate: Double? = null
        var status: String? = null
        var otherPartyName: String? = null
        var otherPartyAccount: String? = null
        var otherPartySortCode: String? = null
        var otherPartyIban: String? = null
        var otherPartyBic: String? = null
        var otherPartyAmount: String? = null
        var otherPartyRoutingType1: String? = null
        var otherPartyRoutingValue1: String? = null
        var otherPartyRoutingType2: String? = null
        var otherPartyRoutingValue2: String? = null
        var receiverIdentificationType: String? = null
        var receiverIdentificationValue: String? = null
        var currencyFrom: String? = null
        var currencyFromSymbol: String? = null
        var currencyTo: String? = null
        var currencyToSymbol: String? = null
        var country: String? = null
        var location: String? = null
        var withdrawalMonthlyCount: Int? = null
        var creditProvider: String? = null
        var spendingCategory: String? = null
        var categoryUuid: String? = null
        var acceptanceMethod: String? = null
        var merchant: ExpandedTransactionMerchant? = null
        var stats: ExpandedTransactionStats? = null
        var relatedTransactions: List<ExpandedTransactionPayment>? = null
        var contactRequest: ExpandedTransactionContactRequest? = null
        var allowanceSummary: ExpandedTransactionAllowanceSummary? = null
        var transactionMadeBy: ExpandedTransactionMadeBy? = null
        var recurringPaymentState: String? = null
        var recurringPayment: ExpandedTransactionRecurringPayment? = null
        var failureReasonCode: String? = null
        var failureReason: String? = null
        var paymentScheme: String? = null
        var feePurpose: String? = null
        // This call must come before any hasNext or selectName call. If the next token is not an
        // object start, the read fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name with the prepared options and returns its index,
            // or -1 for any name not in the list.
            when (reader.selectName(options)) {
                0 -> direction = nullableStringAdapter.fromJson(reader)
                1 -> reference = nullableStringAdapter.fromJson(reader)
                // A date key that is present but holds JSON null is reported as an unexpected
                // null. A date key that is missing entirely is reported as a missing property
                // after the loop.
                2 -> {
                    date = dateAdapter.fromJson(reader)
                    if (date == null) {
                        throw Util.unexpectedNull("date", "date", reader)
                    }
                }
                3 -> authorisationDate = nullableDateAdapter.fromJson(reader)
                // This branch works like the date branch. A present payment_id with a null value
                // fails here, and an absent one fails after the loop.
                4 -> {
                    paymentId = longAdapter.fromJson(reader)
                    if (paymentId == null) {
                        throw Util.unexpectedNull("paymentId", "payment_id", reader)
                    }
                }
                5 -> paymentType = nullableStringAdapter.fromJson(reader)
                6 -> contactAccountId = nullableLongAdapter.fromJson(reader)
                7 -> recurringPaymentId = nullableLongAdapter.fromJson(reader)
                // amount goes through the String adapter, so a JSON string is kept as text. A JSON
                // number such as 12.50 is also accepted and returned as its text, "12.50", with no
                // BigDecimal conversion.
                8 -> amount = nullableStringAdapter.fromJson(reader)
                9 -> amountWithoutFees = nullableBigDecimalAdapter.fromJson(reader)
                10 -> feesAmount = nullableBigDecimalAdapter.fromJson(reader)
                // fees is null when the key is absent or null. An empty JSON array gives an empty
                // list instead.
                11 -> fees = nullableListOfExpandedTransactionFeeAdapter.fromJson(reader)
                12 -> conversionRate = nullableDoubleAdapter.fromJson(reader)
                13 -> status = nullableStringAdapter.fromJson(reader)
                14 -> otherPartyName = nullableStringAdapter.fromJson(reader)
                15 -> otherPartyAccount = nullableStringAdapter.fromJson(reader)
                16 -> otherPartySortCode = nullableStringAdapter.fromJson(reader)
                17 -> otherPartyIban = nullableStringAdapter.fromJson(reader)
                18 -> otherPartyBic = nullableStringAdapter.fromJson(reader)
                19 -> otherPartyAmount = nullableStringAdapter.fromJson(reader)
                20 -> otherPartyRoutingType1 = nullableStringAdapter.fromJson(reader)
                21 -> otherPartyRoutingValue1 = nullableStringAdapter.fromJson(reader)
                22 -> otherPartyRoutingType2 = nullableStringAdapter.fromJson(reader)
                23 -> otherPartyRoutingValue2 = nullableStringAdapter.fromJson(reader)
                24 -> receiverIdentificationType = nullableStringAdapter.fromJson(reader)
                25 -> receiverIdentificationValue = nullableStringAdapter.fromJson(reader)
                26 -> currencyFrom = nullableStringAdapter.fromJson(reader)
                27 -> currencyFromSymbol = nullableStringAdapter.fromJson(reader)
                28 -> currencyTo = nullableStringAdapter.fromJson(reader)
                29 -> currencyToSymbol = nullableStringAdapter.fromJson(reader)
                30 -> country = nullableStringAdapter.fromJson(reader)
                31 -> location = nullableStringAdapter.fromJson(reader)
                32 -> withdrawalMonthlyCount = nullableIntAdapter.fromJson(reader)
                33 -> creditProvider = nullableStringAdapter.fromJson(reader)
                34 -> spendingCategory = nullableStringAdapter.fromJson(reader)
                35 -> categoryUuid = nullableStringAdapter.fromJson(reader)
                36 -> acceptanceMethod = nullableStringAdapter.fromJson(reader)
                37 -> merchant = nullableExpandedTransactionMerchantAdapter.fromJson(reader)
                38 -> stats = nullableExpandedTransactionStatsAdapter.fromJson(reader)
                // The read recurses here: each element goes through the full payment parsing,
                // including the required-field checks. A related entry without date or payment_id
                // therefore fails the whole read.
                39 -> relatedTransactions =
                    nullableListOfExpandedTransactionPaymentAdapter.fromJson(reader)
                40 -> contactRequest =
                    nullableExpandedTransactionContactRequestAdapter.fromJson(reader)
                41 -> allowanceSummary =
                    nullableExpandedTransactionAllowanceSummaryAdapter.fromJson(reader)
                42 -> transactionMadeBy = nullableExpandedTransactionMadeByAdapter.fromJson(reader)
                43 -> recurringPaymentState = nullableStringAdapter.fromJson(reader)
                44 -> recurringPayment =
                    nullableExpandedTransactionRecurringPaymentAdapter.fromJson(reader)
                45 -> failureReasonCode = nullableStringAdapter.fromJson(reader)
                46 -> failureReason = nullableStringAdapter.fromJson(reader)
                47 -> paymentScheme = nullableStringAdapter.fromJson(reader)
                48 -> feePurpose = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName consumes
                    // it first. skipValue then discards the value, including any nested object or
                    // array. Without skipValue, the value would be read as the next name.
                    reader.skipValue()
                }
            }
        }
        // This checks that the object closes, and it leaves the reader positioned after the
        // closing brace for the caller or the enclosing adapter.
        reader.endObject()
        // This check runs only after the whole object has been consumed, so a missing date is
        // reported even when the key would have come last.
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        // If both keys are missing, the date error is thrown first because its check comes first.
        if (paymentId == null) {
            throw Util.missingProperty("paymentId", "payment_id", reader)
        }
        // After the two checks, Kotlin smart-casts date and paymentId to non-null. Every other
        // field passes through as read, null included.
        return ExpandedTransactionPayment(
            direction = direction,
            reference = reference,
            date = date,
            authorisationDate = authorisationDate,
            paymentId = paymentId,
            paymentType = paymentType,
            contactAccountId = contactAccountId,
            recurringPaymentId = recurringPaymentId,
            amount = amount,
            amountWithoutFees = amountWithoutFees,
            feesAmount = feesAmount,
            fees = fees,
            conversionRate = conversionRate,
            status = status,
            otherPartyName = otherPartyName,
            otherPartyAccount = otherPartyAccount,
            otherPartySortCode = otherPartySortCode,
            otherPartyIban = otherPartyIban,
            otherPartyBic = otherPartyBic,
            otherPartyAmount = otherPartyAmount,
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
            spendingCategory = spendingCategory,
            categoryUuid = categoryUuid,
            acceptanceMethod = acceptanceMethod,
            merchant = merchant,
            stats = stats,
            relatedTransactions = relatedTransactions,
            contactRequest = contactRequest,
            allowanceSummary = allowanceSummary,
            transactionMadeBy = transactionMadeBy,
            recurringPaymentState = recurringPaymentState,
            recurringPayment = recurringPayment,
            failureReasonCode = failureReasonCode,
            failureReason = failureReason,
            paymentScheme = paymentScheme,
            feePurpose = feePurpose
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. The message tells the caller to
     * wrap the adapter with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: ExpandedTransactionPayment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted in the same order as options. Null fields are passed to their
        // delegates as null, so whether those keys appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value.direction)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("date")
        // date is non-null on the model, so this always writes a value.
        dateAdapter.toJson(writer, value.date)
        writer.name("authorisation_date")
        nullableDateAdapter.toJson(writer, value.authorisationDate)
        writer.name("payment_id")
        // paymentId goes through the primitive long adapter, matching how it is read.
        longAdapter.toJson(writer, value.paymentId)
        writer.name("payment_type")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("contact_account_id")
        nullableLongAdapter.toJson(writer, value.contactAccountId)
        writer.name("recurring_payment_id")
        nullableLongAdapter.toJson(writer, value.recurringPaymentId)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)
        writer.name("amount_without_fees")
        // This writes the BigDecimal as the registered delegate formats it, while amount above is
        // written as a string.
        nullableBigDecimalAdapter.toJson(writer, value.amountWithoutFees)
        writer.name("fees_amount")
        nullableBigDecimalAdapter.toJson(writer, value.feesAmount)
        writer.name("fees")
        nullableListOfExpandedTransactionFeeAdapter.toJson(writer, value.fees)
        writer.name("conversion_rate")
        nullableDoubleAdapter.toJson(writer, value.conversionRate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("other_party_name")
        nullableStringAdapter.toJson(writer, value.otherPartyName)
        writer.name("other_party_account")
        nullableStringAdapter.toJson(writer, value.otherPartyAccount)
        writer.name("other_party_sort_code")
        nullableStringAdapter.toJson(writer, value.otherPartySortCode)
        writer.name("other_party_iban")
        nullableStringAdapter.toJson(writer, value.otherPartyIban)
        writer.name("other_party_bic")
        nullableStringAdapter.toJson(writer, value.otherPartyBic)
        writer.name("other_party_amount")
        nullableStringAdapter.toJson(writer, value.otherPartyAmount)
        writer.name("other_party_routing_type_1")
        nullableStringAdapter.toJson(writer, value.otherPartyRoutingType1)
        writer.name("other_party_routing_value_1")
        nullableStringAdapter.toJson(writer, value.otherPartyRoutingValue1)
        writer.name("other_party_routing_type_2")
        nullableStringAdapter.toJson(writer, value.otherPartyRoutingType2)
        writer.name("other_party_routing_value_2")
        nullableStringAdapter.toJson(writer, value.otherPartyRoutingValue2)
        writer.name("receiver_identification_type")
        nullableStringAdapter.toJson(writer, value.receiverIdentificationType)
        writer.name("receiver_identification_value")
        nullableStringAdapter.toJson(writer, value.receiverIdentificationValue)
        writer.name("currency_from")
        nullableStringAdapter.toJson(writer, value.currencyFrom)
        writer.name("currency_from_symbol")
        nullableStringAdapter.toJson(writer, value.currencyFromSymbol)
        writer.name("currency_to")
        nullableStringAdapter.toJson(writer, value.currencyTo)
        writer.name("currency_to_symbol")
        nullableStringAdapter.toJson(writer, value.currencyToSymbol)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.name("withdrawal_monthly_count")
        nullableIntAdapter.toJson(writer, value.withdrawalMonthlyCount)
        writer.name("credit_provider")
        nullableStringAdapter.toJson(writer, value.creditProvider)
        writer.name("spending_category")
        nullableStringAdapter.toJson(writer, value.spendingCategory)
        writer.name("category_uuid")
        nullableStringAdapter.toJson(writer, value.categoryUuid)
        writer.name("acceptance_method")
        nullableStringAdapter.toJson(writer, value.acceptanceMethod)
        writer.name("merchant")
        nullableExpandedTransactionMerchantAdapter.toJson(writer, value.merchant)
        writer.name("stats")
        nullableExpandedTransactionStatsAdapter.toJson(writer, value.stats)
        writer.name("related_transactions")
        // The write recurses here: each related transaction is written with the same full key set,
        // including its own related_transactions.
        nullableListOfExpandedTransactionPaymentAdapter.toJson(writer, value.relatedTransactions)
        writer.name("contact_request")
        nullableExpandedTransactionContactRequestAdapter.toJson(writer, value.contactRequest)
        writer.name("allowance_summary")
        nullableExpandedTransactionAllowanceSummaryAdapter.toJson(writer, value.allowanceSummary)
        writer.name("transaction_made_by")
        nullableExpandedTransactionMadeByAdapter.toJson(writer, value.transactionMadeBy)
        writer.name("recurring_payment_state")
        nullableStringAdapter.toJson(writer, value.recurringPaymentState)
        writer.name("recurring_payment")
        nullableExpandedTransactionRecurringPaymentAdapter.toJson(writer, value.recurringPayment)
        writer.name("failure_reason_code")
        nullableStringAdapter.toJson(writer, value.failureReasonCode)
        writer.name("failure_reason")
        nullableStringAdapter.toJson(writer, value.failureReason)
        writer.name("payment_scheme")
        nullableStringAdapter.toJson(writer, value.paymentScheme)
        writer.name("fee_purpose")
        nullableStringAdapter.toJson(writer, value.feePurpose)
        // This closes the object opened at the start of toJson.
        writer.endObject()
    }

    /**
     * The label names the handled type and is what appears when the adapter is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${"ExpandedTransactionPayment"})"
}
