/*
 * Reads and writes CreditLineConfigureOfferRequest as an object with the keys "credit_builder" and
 * "credit_line", passing each value to the nested type's own adapter taken from Moshi. Both keys
 * are required. fromJson accepts them in any order and rejects an explicit null at once and a
 * missing key after the object closes. toJson writes both keys in fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class CreditLineConfigureOfferRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineConfigureOfferRequest>() {
    /**
     * selectName returns 0 for "credit_builder", 1 for "credit_line" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credit_builder", "credit_line")

    private val creditBuilderAdapter: JsonAdapter<CreditLineConfigureOfferRequest.CreditBuilder> =
            moshi.adapter(CreditLineConfigureOfferRequest.CreditBuilder::class.java, emptySet(),
            "creditBuilder")

    private val creditLineAdapter: JsonAdapter<CreditLineConfigureOfferRequest.CreditLine> =
            moshi.adapter(CreditLineConfigureOfferRequest.CreditLine::class.java, emptySet(),
            "creditLine")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreditLineConfigureOfferRequest {
        var creditBuilder: CreditLineConfigureOfferRequest.CreditBuilder? = null
        var creditLine: CreditLineConfigureOfferRequest.CreditLine? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"credit_builder":null} throws here, naming both the Kotlin property and the
                // JSON key, before any later key is read.
                0 -> creditBuilder = creditBuilderAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("creditBuilder", "credit_builder", reader)
                // A repeated key simply overwrites the earlier value, so the last occurrence wins.
                1 -> creditLine = creditLineAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("creditLine", "credit_line", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so a missing-key error is raised only
        // after the whole object has been consumed.
        reader.endObject()
        return CreditLineConfigureOfferRequest(
                creditBuilder ?: throw Util.missingProperty("creditBuilder", "credit_builder",
                reader),
                creditLine ?: throw Util.missingProperty("creditLine", "credit_line", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CreditLineConfigureOfferRequest?) {
        // This adapter rejects null; a caller that needs to write a null request must wrap the
        // adapter in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credit_builder")
        creditBuilderAdapter.toJson(writer, value_.creditBuilder)
        writer.name("credit_line")
        creditLineAdapter.toJson(writer, value_.creditLine)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 31 for the type name and 1 for ')' give the capacity of 53.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("CreditLineConfigureOfferRequest").append(')')
        }
}
