/*
 * Converts CreditLineAcceptOfferData to and from JSON. fromJson reads application_id as a required
 * string and passes the credit_builder and credit_line objects to their own adapters from the
 * Moshi instance, so the nested parsing rules live there. Unknown keys are skipped, and the data
 * object is built only after the outer object closes.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditLineAcceptOfferDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditLineAcceptOfferData>() {
    /**
     * Index order must match the when branches: 0 is application_id, 1 is credit_builder and 2 is
     * credit_line.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("application_id",
            "credit_builder", "credit_line")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "applicationId")

    /**
     * Both nested adapters are nullable, so a JSON null or an absent section simply leaves that
     * field null.
     */
    private val nullableCreditBuilderAdapter: JsonAdapter<CreditLineAcceptOfferData.CreditBuilder?> =
            moshi.adapter(CreditLineAcceptOfferData.CreditBuilder::class.java, emptySet(),
            "creditBuilder")

    private val nullableCreditLineAdapter: JsonAdapter<CreditLineAcceptOfferData.CreditLine?> =
            moshi.adapter(CreditLineAcceptOfferData.CreditLine::class.java, emptySet(),
            "creditLine")

    override fun fromJson(reader: JsonReader): CreditLineAcceptOfferData {
        var applicationId: String? = null
        var creditBuilder: CreditLineAcceptOfferData.CreditBuilder? = null
        var creditLine: CreditLineAcceptOfferData.CreditLine? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for application_id throws unexpectedNull immediately, while a missing
            // application_id is caught after the loop by missingProperty.
            when (reader.selectName(options)) {
                0 -> applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId",
                    "application_id", reader)
                1 -> creditBuilder = nullableCreditBuilderAdapter.fromJson(reader)
                2 -> creditLine = nullableCreditLineAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditLineAcceptOfferData(
            applicationId = applicationId ?: throw Util.missingProperty("applicationId",
                    "application_id", reader),
            creditBuilder = creditBuilder,
            creditLine = creditLine
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditLineAcceptOfferData?) {
        // Nulls are rejected rather than written; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in a fixed order, and the nested ones are passed to their
        // adapters even when null.
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value.applicationId)
        writer.name("credit_builder")
        nullableCreditBuilderAdapter.toJson(writer, value.creditBuilder)
        writer.name("credit_line")
        nullableCreditLineAdapter.toJson(writer, value.creditLine)
        writer.endObject()
    }

    /**
     * The capacity 47 equals the label's length: 21 prefix characters, 25 for the type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreditLineAcceptOfferData").append(')')
    }
}
