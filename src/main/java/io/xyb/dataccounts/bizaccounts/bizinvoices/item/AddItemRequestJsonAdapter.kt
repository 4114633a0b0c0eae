/*
 * Converts AddItemRequest to and from JSON with Moshi's streaming API. fromJson reads up to five
 * known keys and rejects a JSON null for any of the four required ones as soon as it is read.
 * After the object ends, it throws for any required key that never appeared. The four required
 * values go to the constructor, and the optional reference is assigned to the built object
 * afterwards, only when its key was present. toJson writes all five keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class AddItemRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddItemRequest>() {

    /**
     * selectName returns the position in this list, 0 to 4, which the when branches below match;
     * unknown keys return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "quantity",
        "pre_tax_value",
        "vat",
        "quaritec_reference"
    )
    /**
     * One non-null string adapter serves name, quantity and vat; the last argument only labels the
     * property in Moshi's diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(
        MonetaryAmount::class.java,
        emptySet(),
        "preTaxValue"
    )

    /**
     * This adapter accepts JSON null, unlike stringAdapter, because the reference key is optional.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "quaritecReference"
    )

    @Suppress("unused")
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AddItemRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AddItemRequest {
        var name: String? = null
        var quantity: String? = null
        var preTaxValue: MonetaryAmount? = null
        var vat: String? = null
        var quaritecReference: String? = null

        // The flag separates an explicit JSON null for the reference key from the key being
        // absent, since both leave the local value null.
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit null fails here with the reader's path; for example,
                    // {"name":null} throws before any later key is read.
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    quantity = stringAdapter.fromJson(reader)
                    quantity ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                }
                2 -> {
                    preTaxValue = monetaryAmountAdapter.fromJson(reader)
                    preTaxValue ?: throw Util.unexpectedNull("preTaxValue", "pre_tax_value", reader)
                }
                3 -> {
                    vat = stringAdapter.fromJson(reader)
                    vat ?: throw Util.unexpectedNull("vat", "vat", reader)
                }
                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks catch keys that never appeared at all. They run in constructor order, so
        // {"name":"Pen"} fails on quantity first.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (quantity == null) {
            throw Util.missingProperty("quantity", "quantity", reader)
        }
        if (preTaxValue == null) {
            throw Util.missingProperty("preTaxValue", "pre_tax_value", reader)
        }
        if (vat == null) {
            throw Util.missingProperty("vat", "vat", reader)
        }

        // By this point all four locals are smart-cast to non-null, so the constructor receives
        // only validated values.
        val result = AddItemRequest(
            name = name,
            quantity = quantity,
            preTaxValue = preTaxValue,
            vat = vat,
        )

        // Only a key that was present overwrites the property, so a JSON null sets it to null
        // while omission leaves it as the constructor set it.
        if (quaritecReferenceSet) {
            result.quaritecReference = quaritecReference
        }

        return result
    }

    override fun toJson(writer: JsonWriter, _value: AddItemRequest?) {
        // A null request is refused; writing null requires wrapping this adapter with nullSafe().
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, _value.name)
        writer.name("quantity")
        stringAdapter.toJson(writer, _value.quantity)
        writer.name("pre_tax_value")
        monetaryAmountAdapter.toJson(writer, _value.preTaxValue)
        writer.name("vat")
        stringAdapter.toJson(writer, _value.vat)
        // The optional reference is always written, as JSON null when unset.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, _value.quaritecReference)
        writer.endObject()
    }
}
