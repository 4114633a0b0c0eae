/*
 * Converts an InvoiceCreationItem to and from a JSON object keyed name, quantity, pre_tax_value
 * and vat. Because every field is nullable, fromJson never rejects a missing key or a JSON null;
 * either leaves the field null. One nullable String adapter serves the three string fields and a
 * nullable MonetaryAmount adapter handles pre_tax_value.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class InvoiceCreationItemJsonAdapter(

    moshi: Moshi
) : JsonAdapter<InvoiceCreationItem>() {
    /**
     * Indexes 0 to 3 match the when branches in fromJson, so any reorder must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
                                                                    "quantity",
                                                                    "pre_tax_value",
                                                                    "vat")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                            emptySet(), "name")
    /**
     * Parsing of the amount object is left to whichever adapter Moshi supplies for MonetaryAmount.
     */
    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> = moshi.adapter(MonetaryAmount::class.java,
                                                                                            emptySet(),
                                                                                            "preTaxValue")

    override fun fromJson(reader: JsonReader): InvoiceCreationItem {
        var name: String? = null
        var quantity: String? = null
        var preTaxValue: MonetaryAmount? = null
        var vat: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order and a repeated key keeps its last value, so
            // {"vat":"20","vat":null} ends with vat null.
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    quantity = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    preTaxValue = this.nullableMonetaryAmountAdapter.fromJson(reader)
                }
                3 -> {
                    vat = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // An empty object {} yields an item with all four fields null.
        return InvoiceCreationItem(name = name,
                                   quantity = quantity,
                                   preTaxValue = preTaxValue,
                                   vat = vat)
    }

    override fun toJson(writer: JsonWriter,
                        value_: InvoiceCreationItem?) {
        // Null is refused; nullable items must be written through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order; null fields are emitted or dropped according
        // to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        this.nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("pre_tax_value")
        this.nullableMonetaryAmountAdapter.toJson(writer, value_.preTaxValue)
        writer.name("vat")
        this.nullableStringAdapter.toJson(writer, value_.vat)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the built string's length: 21 + 19 + 1 = 41 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("InvoiceCreationItem").append(')')
        }
    }
}
