/*
 * Maps a CashAdvance to and from a JSON object whose only known key is "products", using Moshi's
 * streaming reader and writer. The list is handled by an adapter the Moshi instance supplies for
 * List<CashAdvanceProduct>.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CashAdvanceJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvance>() {
    /**
     * selectName returns 0 for "products", so a name added here needs a matching when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    private val nullableListOfCashAdvanceProductAdapter:
            JsonAdapter<List<CashAdvanceProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CashAdvanceProduct::class.java),
            emptySet(), "products")

    override fun toString(): String = "GeneratedJsonAdapter(CashAdvance)"

    override fun fromJson(reader: JsonReader): CashAdvance? {
        var products: List<CashAdvanceProduct>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the later value wins, and an explicit JSON null
                    // leaves products null.
                    products = nullableListOfCashAdvanceProductAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "products" key yields products of null, not an empty list.
        return CashAdvance(
            products = products
        )
    }

    override fun toJson(writer: JsonWriter, value: CashAdvance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        nullableListOfCashAdvanceProductAdapter.toJson(writer, value.products)
        writer.endObject()
    }
}
