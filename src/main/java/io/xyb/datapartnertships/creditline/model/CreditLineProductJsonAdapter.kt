/*
 * Reads and writes CreditLineProduct as a JSON object keyed by status, credit_line_id and
 * credit_line_status. fromJson walks the object's names once and uses the options table to turn
 * each name into a slot index. Every value goes through one shared nullable-string adapter, and
 * toJson writes the three names back in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditLineProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditLineProduct>() {
    /**
     * The order of names fixes the indices 0, 1 and 2 that fromJson switches on; reordering them
     * without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "credit_line_id", "credit_line_status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "status",
        )

    public override fun fromJson(reader: JsonReader): CreditLineProduct {
        var status: String? = null
        var creditLineId: String? = null
        var creditLineStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A name missing from the JSON leaves its field null, and a repeated name keeps
                // the last value read.
                0 -> status = this.nullableStringAdapter.fromJson(reader)
                1 -> creditLineId = this.nullableStringAdapter.fromJson(reader)
                2 -> creditLineStatus = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value moves the reader to the next name, so
                    // extra keys are ignored instead of stopping the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditLineProduct(
            status = status,
            creditLineId = creditLineId,
            creditLineStatus = creditLineStatus,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreditLineProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.name("credit_line_id")
        this.nullableStringAdapter.toJson(writer, value_.creditLineId)
        writer.name("credit_line_status")
        this.nullableStringAdapter.toJson(writer, value_.creditLineStatus)
        writer.endObject()
    }

    /**
     * 39 is exactly the length of the resulting label (21 + 17 + 1 characters), so the builder
     * never grows.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CreditLineProduct").append(')')
    }
}
