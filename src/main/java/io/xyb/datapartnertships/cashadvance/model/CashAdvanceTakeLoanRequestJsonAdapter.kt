/*
 * Reads and writes CashAdvanceTakeLoanRequest as a JSON object with the keys amount, product_type
 * and a third, optional reference key. amount and product_type must be present and non-null, or
 * fromJson throws. The reference is assigned after construction, and only when its key appeared.
 * The nested amount object is handled by whatever adapter Moshi supplies for
 * CashAdvanceTakeLoanAmount.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceTakeLoanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceTakeLoanRequest>() {
    /**
     * The positions here, 0 to 2, are the values selectName returns, and the when branches in
     * fromJson match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "product_type", "quaritec_reference")
    private val cashAdvanceTakeLoanAmountAdapter: JsonAdapter<CashAdvanceTakeLoanAmount> =
        moshi.adapter(CashAdvanceTakeLoanAmount::class.java, emptySet(),
            "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "productType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "quaritecReference")

    override fun fromJson(reader: JsonReader): CashAdvanceTakeLoanRequest {
        var amount: CashAdvanceTakeLoanAmount? = null
        var productType: String? = null
        // The reference is tracked with a flag so that an explicit null overwrites the property,
        // while a missing key leaves the object's own value untouched.
        var quaritecReference: String? = null
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> amount = cashAdvanceTakeLoanAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amount", "amount", reader)
                // The error names both sides, productType as the Kotlin property and product_type
                // as the JSON key, so a mismatch between them is easy to trace.
                1 -> productType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "productType", "product_type", reader)
                2 -> {quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required fields are checked only after the whole object has been read, so a missing
        // one is reported with the reader past the object's end.
        return CashAdvanceTakeLoanRequest(amount = amount
                ?: throw Util.missingProperty("amount", "amount", reader), productType
        =
                productType
                    ?: throw Util.missingProperty("productType", "product_type", reader)).apply {
                    if (quaritecReference_set) {
                        this.quaritecReference = quaritecReference
                    }
                }
    }

    /**
     * Writes every key, including the reference; a null reference is emitted or dropped according
     * to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CashAdvanceTakeLoanRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        cashAdvanceTakeLoanAmountAdapter.toJson(writer, value.amount)
        writer.name("product_type")
        stringAdapter.toJson(writer, value.productType)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * 48 is the exact length built: 21 for the prefix, 26 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CashAdvanceTakeLoanRequest")
            .append(')')
    }

}
