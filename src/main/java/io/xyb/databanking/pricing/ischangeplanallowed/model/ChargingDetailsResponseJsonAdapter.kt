/*
 * Reads and writes ChargingDetailsResponse as a flat JSON object with Moshi's streaming reader and
 * writer. fromJson fills six local variables as keys arrive in any order, then builds the data
 * class once the object closes, while toJson writes the same six keys in a fixed order. One
 * nullable string adapter serves every field, so every value is optional on both paths.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

public class ChargingDetailsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChargingDetailsResponse>() {
    /**
     * selectName returns a key's position in this list, 0 to 5, and the when branches below depend
     * on that order, so reordering the list sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number",
            "from_currency", "to_currency", "from_amount", "to_amount", "rate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountNumber")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChargingDetailsResponse {
        var accountNumber: String? = null
        var fromCurrency: String? = null
        var toCurrency: String? = null
        var fromAmount: String? = null
        var toAmount: String? = null
        var rate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)
                1 -> fromCurrency = nullableStringAdapter.fromJson(reader)
                2 -> toCurrency = nullableStringAdapter.fromJson(reader)
                3 -> fromAmount = nullableStringAdapter.fromJson(reader)
                4 -> toAmount = nullableStringAdapter.fromJson(reader)
                5 -> rate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key, so
                    // unknown keys never fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was absent or held JSON null leaves its property null, and a repeated key
        // keeps its last value.
        return ChargingDetailsResponse(
                accountNumber = accountNumber,
                fromCurrency = fromCurrency,
                toCurrency = toCurrency,
                fromAmount = fromAmount,
                toAmount = toAmount,
                rate = rate
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ChargingDetailsResponse?) {
        // A null value is rejected here; wrapping the adapter with nullSafe makes Moshi write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its field is null; whether the null actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("account_number")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("from_currency")
        nullableStringAdapter.toJson(writer, value_.fromCurrency)
        writer.name("to_currency")
        nullableStringAdapter.toJson(writer, value_.toCurrency)
        writer.name("from_amount")
        nullableStringAdapter.toJson(writer, value_.fromAmount)
        writer.name("to_amount")
        nullableStringAdapter.toJson(writer, value_.toAmount)
        writer.name("rate")
        nullableStringAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    /**
     * A capacity of 45 is exactly the output length: 21 characters for the prefix, 23 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("ChargingDetailsResponse")
            .append(')')
            .toString()
}
