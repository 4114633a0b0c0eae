/*
 * Reads and writes InvoiceItem as a JSON object with snake_case keys. Each value is delegated to a
 * nullable String, Long or MonetaryAmount adapter, obtained once from the Moshi instance passed
 * in. Reading matches keys against a prebuilt options table, skips unknown keys, and builds the
 * item only after the object ends. Writing emits all seven keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class InvoiceItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvoiceItem>() {
    /**
     * The position of each key here is the number selectName returns, so the branches in fromJson
     * depend on this order. Reordering one side without the other puts values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "quantity",
        "pre_tax_value",
        "vat",
        "id",
        "total_vat",
        "total_amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
        moshi.adapter(MonetaryAmount::class.java,
            emptySet(), "preTaxValue")

    /**
     * javaObject asks for the boxed java.lang.Long rather than the primitive long, so a JSON null
     * can be read as a null id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * Any key absent from the JSON leaves its field null. If a key appears twice, the later value
     * wins, because each branch simply overwrites its local variable.
     */
    override fun fromJson(reader: JsonReader): InvoiceItem {
        reader.beginObject()
        var name: String? = null
        var quantity: String? = null
        var preTaxValue: MonetaryAmount? = null
        var vat: String? = null
        var id: Long? = null
        var totalVat: MonetaryAmount? = null
        var totalAmount: MonetaryAmount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> quantity = nullableStringAdapter.fromJson(reader)
                2 -> preTaxValue = nullableMonetaryAmountAdapter.fromJson(reader)
                3 -> vat = nullableStringAdapter.fromJson(reader)
                4 -> id = nullableLongAdapter.fromJson(reader)
                5 -> totalVat = nullableMonetaryAmountAdapter.fromJson(reader)
                6 -> totalAmount = nullableMonetaryAmountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InvoiceItem(
            name = name,
            quantity = quantity,
            preTaxValue = preTaxValue,
            vat = vat,
            id = id,
            totalVat = totalVat,
            totalAmount = totalAmount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvoiceItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // Null field values still go through the nullable adapters. Whether their keys appear in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("pre_tax_value")
        nullableMonetaryAmountAdapter.toJson(writer, value_.preTaxValue)
        writer.name("vat")
        nullableStringAdapter.toJson(writer, value_.vat)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("total_vat")
        nullableMonetaryAmountAdapter.toJson(writer, value_.totalVat)
        writer.name("total_amount")
        nullableMonetaryAmountAdapter.toJson(writer, value_.totalAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "InvoiceItem" + ')')
    }
}
