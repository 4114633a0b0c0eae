/*
 * Reads and writes CalculatePaymentResponse as JSON for Moshi. fromJson walks the object's keys
 * once and matches each one by position against the options table. It decodes the value with the
 * adapter for that field's type into a local, builds the data class, and then sets the two
 * inherited BaseResponse properties. toJson writes the same keys in the same order. The options
 * list, the when branches and the names in toJson must stay in step, so a new field needs the same
 * index in all three.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date
import pricing.PricingPlan
import payment.TransactionType

/**
 * Moshi JSON codec for [CalculatePaymentResponse].
 */
class CalculatePaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CalculatePaymentResponse>() {
    /**
     * selectName matches keys against this table, and a key's position here is its branch number
     * in fromJson: "currency_from" is 0, "fees" is 13 and "status" is 16. Reordering entries
     * without renumbering the branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency_from",
        "currency_to",
        "amount_from",
        "amount_to",
        "rate",
        "reversed_conversion_rate",
        "minimum_amount_from",
        "transaction_type",
        "account_number",
        "pricing_package",
        "available_balance",
        "estimated_time_arrival",
        "estimated_time_of_arrival_in_days",
        "fees",
        "payment_session_id",
        // Fields inherited from BaseResponse.
        "message",
        "status",
    )

    /**
     * There is one delegate adapter per value type, shared by every field of that type; this
     * String adapter serves currencyFrom, currencyTo, accountNumber, paymentSessionId and status.
     * The last argument only labels the adapter with the first field that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currencyFrom")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(), "amountFrom")
    private val nullableTransactionTypeAdapter: JsonAdapter<TransactionType?> = moshi.adapter(TransactionType::class.java, emptySet(), "transactionType")
    private val nullablePricingPlanAdapter: JsonAdapter<PricingPlan?> = moshi.adapter(PricingPlan::class.java, emptySet(), "pricingPlan")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "estimatedTimeOfArrival")
    /**
     * Int::class.javaObjectType requests boxed Integer, so a JSON null decodes to null instead of
     * failing as a primitive int would. The same adapter also reads message.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "estimatedTimeOfArrivalDays")
    private val nullableFeeAdapter: JsonAdapter<Fee?> = moshi.adapter(Fee::class.java, emptySet(), "fees")

    /**
     * The reader must be positioned at an object. An absent key leaves its local null, and a
     * repeated key keeps its later value, because each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): CalculatePaymentResponse {
        var currencyFrom: String? = null
        var currencyTo: String? = null
        var amountFrom: BigDecimal? = null
        var amountTo: BigDecimal? = null
        var rate: BigDecimal? = null
        var reversedConversionRate: BigDecimal? = null
        var minimumAmountFrom: BigDecimal? = null
        var transactionType: TransactionType? = null
        var accountNumber: String? = null
        var pricingPlan: PricingPlan? = null
        var availableBalance: BigDecimal? = null
        var estimatedTimeOfArrival: Date? = null
        var estimatedTimeOfArrivalDays: Int? = null
        var fees: Fee? = null
        var paymentSessionId: String? = null
        // message and status belong to BaseResponse rather than the constructor, so they are held
        // here with flags recording whether the key appeared at all.
        var message: Int? = null
        var status: String? = null
        var isMessageSet = false
        var isStatusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key. An
            // unlisted key and its entire value, nested objects included, are skipped, so extra
            // fields do not break parsing.
            when (reader.selectName(options)) {
                0 -> currencyFrom = nullableStringAdapter.fromJson(reader)
                1 -> currencyTo = nullableStringAdapter.fromJson(reader)
                2 -> amountFrom = nullableBigDecimalAdapter.fromJson(reader)
                3 -> amountTo = nullableBigDecimalAdapter.fromJson(reader)
                4 -> rate = nullableBigDecimalAdapter.fromJson(reader)
                5 -> reversedConversionRate = nullableBigDecimalAdapter.fromJson(reader)
                6 -> minimumAmountFrom = nullableBigDecimalAdapter.fromJson(reader)
                7 -> transactionType = nullableTransactionTypeAdapter.fromJson(reader)
                8 -> accountNumber = nullableStringAdapter.fromJson(reader)
                9 -> pricingPlan = nullablePricingPlanAdapter.fromJson(reader)
                10 -> availableBalance = nullableBigDecimalAdapter.fromJson(reader)
                11 -> estimatedTimeOfArrival = nullableDateAdapter.fromJson(reader)
                12 -> estimatedTimeOfArrivalDays = nullableIntAdapter.fromJson(reader)
                13 -> fees = nullableFeeAdapter.fromJson(reader)
                14 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
                15 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    isMessageSet = true
                }
                16 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    isStatusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalculatePaymentResponse(
            currencyFrom = currencyFrom,
            currencyTo = currencyTo,
            amountFrom = amountFrom,
            amountTo = amountTo,
            rate = rate,
            reversedConversionRate = reversedConversionRate,
            minimumAmountFrom = minimumAmountFrom,
            transactionType = transactionType,
            accountNumber = accountNumber,
            pricingPlan = pricingPlan,
            availableBalance = availableBalance,
            estimatedTimeOfArrival = estimatedTimeOfArrival,
            estimatedTimeOfArrivalDays = estimatedTimeOfArrivalDays,
            fees = fees,
            paymentSessionId = paymentSessionId,
        ).apply {
            // These are assigned only when the key was present. A missing key leaves the value the
            // object had after construction, while an explicit JSON null overwrites it with null.
            if (isMessageSet) this.message = message
            if (isStatusSet) this.status = status
        }
    }

    /**
     * Only non-null values are accepted; null throws, and callers needing null output wrap the
     * adapter with nullSafe(). All seventeen keys are written in options order, and whether null
     * values are emitted or dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CalculatePaymentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("currency_from")
        nullableStringAdapter.toJson(writer, value.currencyFrom)
        writer.name("currency_to")
        nullableStringAdapter.toJson(writer, value.currencyTo)
        writer.name("amount_from")
        nullableBigDecimalAdapter.toJson(writer, value.amountFrom)
        writer.name("amount_to")
        nullableBigDecimalAdapter.toJson(writer, value.amountTo)
        writer.name("rate")
        nullableBigDecimalAdapter.toJson(writer, value.rate)
        writer.name("reversed_conversion_rate")
        nullableBigDecimalAdapter.toJson(writer, value.reversedConversionRate)
        writer.name("minimum_amount_from")
        nullableBigDecimalAdapter.toJson(writer, value.minimumAmountFrom)
        writer.name("transaction_type")
        nullableTransactionTypeAdapter.toJson(writer, value.transactionType)
        writer.name("account_number")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("pricing_package")
        nullablePricingPlanAdapter.toJson(writer, value.pricingPlan)
        writer.name("available_balance")
        nullableBigDecimalAdapter.toJson(writer, value.availableBalance)
        writer.name("estimated_time_arrival")
        nullableDateAdapter.toJson(writer, value.estimatedTimeOfArrival)
        writer.name("estimated_time_of_arrival_in_days")
        nullableIntAdapter.toJson(writer, value.estimatedTimeOfArrivalDays)
        writer.name("fees")
        nullableFeeAdapter.toJson(writer, value.fees)
        writer.name("payment_session_id")
        nullableStringAdapter.toJson(writer, value.paymentSessionId)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Names the adapter in debugging output; the number passed to buildString is only the initial
     * buffer capacity.
     */
    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("CalculatePaymentResponse").append(')')
        }
    }
}
