/*
 * Reads and writes Earnings as a JSON object with the keys amount, currency, date and type.
 * Reading stores each known key in a local variable through a delegate adapter taken from the
 * supplied Moshi. Any other key is skipped, and Earnings is built once the object closes, so
 * absent keys stay null. Writing always emits all four keys in a fixed order, including null
 * values.
 */
package io.xyb.datauser.referral.friends.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date

class EarningsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Earnings>() {
    /**
     * selectName returns a name's index in this list, so this order must match the 0 to 3 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "date", "type")
    /**
     * No qualifier annotations are used, and the last argument is the field name Moshi reports in
     * errors.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")
    /**
     * This adapter is shared by currency and type, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): Earnings {
        var amount: BigDecimal? = null
        var currency: String? = null
        var date: Date? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> amount = nullableBigDecimalAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> date = nullableDateAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next hasNext and
                    // selectName would read the unknown value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Earnings(amount, currency, date, type)
    }

    /**
     * value_ must be non-null, and a null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Earnings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        // Each value is written even when it is null, so the output always carries all four names.
        nullableBigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("date")
        nullableDateAdapter.toJson(writer, value_.date)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Earnings")
        append(')')
    }
}
