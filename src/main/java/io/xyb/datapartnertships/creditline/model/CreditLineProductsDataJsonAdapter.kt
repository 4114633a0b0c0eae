/*
 * Reads and writes CreditLineProductsData as a JSON object. Each nested product and the tab-name
 * list gets its own delegate adapter, fetched once from the Moshi instance when this adapter is
 * built. fromJson sends each key, by its index in the options table, to the matching delegate, and
 * toJson writes the five keys back in the same order. Keys the table does not know are skipped,
 * and a key that never appears leaves its field null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreditLineProductsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditLineProductsData>() {
    /**
     * These positions must line up with the when branches 0–4 in fromJson; for example, "avafin"
     * is index 3 and lands in the avafin variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "credit_line",
        "credit_builder",
        "cash_advance",
        "avafin",
        "product_tab_items",
    )

    /**
     * The last argument names the property for Moshi's error reporting; the JSON key itself comes
     * from the options table.
     */
    private val nullableCreditLineProductAdapter: JsonAdapter<CreditLineProduct?> =
        moshi.adapter<CreditLineProduct?>(
            CreditLineProduct::class.java,
            emptySet(),
            "creditLine",
        )
    private val nullableCreditBuilderProductAdapter: JsonAdapter<CreditBuilderProduct?> =
        moshi.adapter<CreditBuilderProduct?>(
            CreditBuilderProduct::class.java,
            emptySet(),
            "creditBuilder",
        )
    private val nullableCashAdvanceAdapter: JsonAdapter<CashAdvance?> =
        moshi.adapter<CashAdvance?>(
            CashAdvance::class.java,
            emptySet(),
            "cashAdvance",
        )
    private val nullableAvafinAdapter: JsonAdapter<Avafin?> =
        moshi.adapter<Avafin?>(
            Avafin::class.java,
            emptySet(),
            "avafin",
        )
    /**
     * The type is built with Types.newParameterizedType because List<String> cannot be expressed
     * as a plain Class at runtime; the delegate reads a JSON array of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "productTabItems",
        )

    public override fun fromJson(reader: JsonReader): CreditLineProductsData {
        var creditLine: CreditLineProduct? = null
        var creditBuilder: CreditBuilderProduct? = null
        var cashAdvance: CashAdvance? = null
        var avafin: Avafin? = null
        var productTabItems: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> creditLine = this.nullableCreditLineProductAdapter.fromJson(reader)
                1 -> creditBuilder = this.nullableCreditBuilderProductAdapter.fromJson(reader)
                2 -> cashAdvance = this.nullableCashAdvanceAdapter.fromJson(reader)
                3 -> avafin = this.nullableAvafinAdapter.fromJson(reader)
                // The raw strings are kept as they are; they are turned into tab items later, in
                // toEntity.
                4 -> productTabItems = this.nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value lets the reply carry extra keys without
                    // breaking the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditLineProductsData(
            creditLine = creditLine,
            creditBuilder = creditBuilder,
            cashAdvance = cashAdvance,
            avafin = avafin,
            productTabItems = productTabItems,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreditLineProductsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nested products are written through the same delegates used for reading, so a round trip
        // keeps the same key names.
        writer.beginObject()
        writer.name("credit_line")
        this.nullableCreditLineProductAdapter.toJson(writer, value_.creditLine)
        writer.name("credit_builder")
        this.nullableCreditBuilderProductAdapter.toJson(writer, value_.creditBuilder)
        writer.name("cash_advance")
        this.nullableCashAdvanceAdapter.toJson(writer, value_.cashAdvance)
        writer.name("avafin")
        this.nullableAvafinAdapter.toJson(writer, value_.avafin)
        writer.name("product_tab_items")
        this.nullableListOfStringAdapter.toJson(writer, value_.productTabItems)
        writer.endObject()
    }

    /**
     * 44 equals the length of the resulting label (21 + 22 + 1 characters), so the builder never
     * needs to grow.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CreditLineProductsData").append(')')
    }
}
