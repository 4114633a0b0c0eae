/*
 * Converts between a JSON object and `Spending`, mapping its snake_case keys to the Kotlin
 * properties. Reading walks the object once, collects each recognised value in a local and builds
 * `Spending` only after the closing brace, so key order in the input does not matter.
 * `number_of_transactions` and `amount` are required, and the other three may be null or absent.
 * Writing emits all five keys in a fixed order. The adapters for the individual values are
 * obtained from Moshi once, at construction, and reused for every call.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 *
 */
class SpendingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Spending>() {
    /**
     * The position of each name here is the index that `selectName` returns in `fromJson`, so
     * reordering this list changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category",
            "category_uuid",
            "number_of_transactions",
            "amount",
            "percentage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "category")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "numberOfTransactions")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
            "amount")

    /**
     * `javaObjectType` requests the boxed `Double`, so that a JSON null can be held as Kotlin
     * null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "percentage")

    override fun fromJson(reader: JsonReader): Spending {
        var category: String? = null
        var categoryUuid: String? = null
        var numberOfTransactions: Int? = null
        var amount: BigDecimal? = null
        var percentage: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, because each branch
            // simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> category = nullableStringAdapter.fromJson(reader)
                1 -> categoryUuid = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for this required key fails here, while a missing key
                // passes the loop and fails later at construction.
                2 -> numberOfTransactions = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numberOfTransactions", "number_of_transactions",
                                reader)
                3 -> amount = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                4 -> percentage = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required values are checked only after the whole object has been consumed, so a missing
        // key is reported at the end of the object.
        reader.endObject()
        return Spending(
                category = category,
                categoryUuid = categoryUuid,
                numberOfTransactions = numberOfTransactions
                        ?: throw Util.missingProperty("numberOfTransactions", "number_of_transactions", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                percentage = percentage
        )
    }

    /**
     * Every key is written even when its value is null; whether a null name/value pair actually
     * appears depends on the writer's `serializeNulls` setting.
     */
    override fun toJson(writer: JsonWriter, value_: Spending?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("category_uuid")
        nullableStringAdapter.toJson(writer, value_.categoryUuid)
        writer.name("number_of_transactions")
        intAdapter.toJson(writer, value_.numberOfTransactions)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("percentage")
        nullableDoubleAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact output length: "GeneratedJsonAdapter(" is 21 characters,
        // "Spending" is 8 and ")" is 1, giving 30.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("Spending")
            append(')')
        }
    }
}
