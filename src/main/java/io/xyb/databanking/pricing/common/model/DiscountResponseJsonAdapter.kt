/*
 * Reads and writes DiscountResponse as a JSON object with snake_case keys, handing each value to
 * an adapter that is looked up once from Moshi at construction. fromJson loops over the object's
 * keys, routes each one by its position in the options table, and builds the response after
 * endObject. toJson writes the four keys in the same fixed order. Every property is nullable, so
 * an absent key just leaves null and no missing-property error is raised.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class DiscountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("discounted_value",
            "applied_until", "status", "reason")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter<MonetaryAmount>(MonetaryAmount::class.java, emptySet(),
                    "discountedValue")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
            "appliedUntil")

    /**
     * Shared by status and reason, since both are strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(" + "DiscountResponse" + ")"

    override fun fromJson(reader: JsonReader): DiscountResponse {
        var discountedValue: MonetaryAmount? = null
        var appliedUntil: Date? = null
        var status: String? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options: 0 is discounted_value, 1 is
            // applied_until, 2 is status and 3 is reason, while -1 means no match.
            when (reader.selectName(options)) {
                0 -> discountedValue = this.monetaryAmountAdapter.fromJson(reader)
                1 -> appliedUntil = this.dateAdapter.fromJson(reader)
                2 -> status = this.stringAdapter.fromJson(reader)
                3 -> reason = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps nested objects or arrays under an unknown
                    // key from being read as fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountResponse(discountedValue, appliedUntil, status, reason)
    }

    override fun toJson(writer: JsonWriter, value: DiscountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discounted_value")
        this.monetaryAmountAdapter.toJson(writer, value.discountedValue)
        writer.name("applied_until")
        this.dateAdapter.toJson(writer, value.appliedUntil)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("reason")
        this.stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
