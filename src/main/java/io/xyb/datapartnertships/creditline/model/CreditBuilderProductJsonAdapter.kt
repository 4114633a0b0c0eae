/*
 * Converts CreditBuilderProduct to and from a JSON object with the keys status and
 * credit_builder_id. Both fields are nullable, so fromJson never fails on a missing or null key
 * and simply leaves that field null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditBuilderProductJsonAdapter(moshi: Moshi) : JsonAdapter<CreditBuilderProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "credit_builder_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreditBuilderProduct {
        var status: String? = null
        var creditBuilderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and if a key repeats, the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> creditBuilderId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditBuilderProduct(
            status = status,
            creditBuilderId = creditBuilderId
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditBuilderProduct?) {
        // A null product is refused, so callers that want null output must wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("credit_builder_id")
        nullableStringAdapter.toJson(writer, value.creditBuilderId)
        writer.endObject()
    }

    /**
     * The capacity 42 is the label's exact length: 21 characters of prefix, 20 of type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreditBuilderProduct").append(')')
    }
}
