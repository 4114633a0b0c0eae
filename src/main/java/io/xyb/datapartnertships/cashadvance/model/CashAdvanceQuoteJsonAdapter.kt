/*
 * Reads and writes CashAdvanceQuote as a JSON object with the keys product_scheme, options,
 * message and status. The scheme is required; message and status are set only when present.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON serializer for [CashAdvanceQuote].
 */
internal class CashAdvanceQuoteJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceQuote>() {
    /**
     * The key order fixes the indices that selectName returns and fromJson switches on:
     * product_scheme is 0, options 1, message 2 and status 3, and -1 stands for any other key.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("product_scheme", "options", "message", "status")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "productScheme")

    /**
     * Built from a parameterized List type, so each element goes through the
     * CashAdvanceQuoteOption adapter; a JSON null or an absent key leaves the list null.
     */
    private val nullableListOfCashAdvanceQuoteOptionAdapter:
            JsonAdapter<List<CashAdvanceQuoteOption>?> = moshi.adapter(
                    Types.newParameterizedType(List::class.java, CashAdvanceQuoteOption::class.java),
                    emptySet(), "options")

    /**
     * Uses the boxed Integer class so that a JSON null can be read and written as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashAdvanceQuote {
        var productScheme: String? = null
        var quoteOptions: List<CashAdvanceQuoteOption>? = null
        var message: Int? = null
        var status: String? = null

        // These flags record whether a key was seen, which a null value alone cannot tell apart
        // from an absent key; quoteOptions needs none because it goes straight to the constructor.
        var productScheme_set = false
        var message_set = false
        var status_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null product_scheme fails here at once, so the flag below is
                    // set only after a non-null value has been stored.
                    productScheme = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productScheme", "product_scheme", reader)
                    productScheme_set = true
                }
                1 -> quoteOptions = nullableListOfCashAdvanceQuoteOptionAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, since the key may come anywhere in it; a
        // duplicate key simply overwrites the earlier value.
        if (productScheme_set == false) {
            throw Util.missingProperty("productScheme", "product_scheme", reader)
        }
        // The !! cannot fail, because the flag is true only once a non-null scheme was stored. For
        // {"product_scheme":"A","status":null} status is overwritten with null, while for
        // {"product_scheme":"A"} it keeps the value the constructor gave it.
        return CashAdvanceQuote(productScheme = productScheme!!, options = quoteOptions).apply {
            // Only overwrite the defaults for fields present in the JSON.
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceQuote?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written even when their values are null; whether those nulls appear in
        // the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("product_scheme")
        stringAdapter.toJson(writer, value_.productScheme)
        writer.name("options")
        nullableListOfCashAdvanceQuoteOptionAdapter.toJson(writer, value_.options)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
    /**
     * The capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CashAdvanceQuote").append(')')
    }
}
