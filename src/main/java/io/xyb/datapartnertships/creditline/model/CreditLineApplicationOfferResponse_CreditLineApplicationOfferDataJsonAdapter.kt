/*
 * Reads and writes CreditLineApplicationOfferData as a JSON object with the snake_case keys
 * valid_until, decision, credit_builder_offer and credit_line_offer. Each key maps, by its
 * selectName index, to an adapter fetched from Moshi once at construction, so the two nested
 * offers and the CreditDecision are decoded by whatever adapters that Moshi holds for their types.
 * validUntil and decision are required and non-null, while either offer may be absent or null. All
 * four values go straight to the constructor, with no assignment after it.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import creditdecision.CreditDecision

public class
        CreditLineApplicationOfferResponse_CreditLineApplicationOfferDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("valid_until", "decision",
            "credit_builder_offer", "credit_line_offer")

    // validUntil stays a plain String; this adapter parses no date from it.
    private val validUntilAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "validUntil")

    private val decisionAdapter: JsonAdapter<CreditDecision> =
            moshi.adapter(CreditDecision::class.java, emptySet(), "decision")

    private val creditBuilderOfferAdapter:
            JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer>
            = moshi.adapter(CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer::class.java,
            emptySet(), "creditBuilderOffer")

    private val creditLineOfferAdapter:
            JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer>
            = moshi.adapter(CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer::class.java,
            emptySet(), "creditLineOffer")

    public override fun fromJson(reader: JsonReader):
            CreditLineApplicationOfferResponse.CreditLineApplicationOfferData {
        var validUntil: String? = null
        var decision: CreditDecision? = null
        var creditBuilderOffer:
                CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer?
                = null
        var creditLineOffer:
                CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer? =
                null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for valid_until or decision fails at once, with the reader's path. A
                // key that never appears is caught only by missingProperty after the loop.
                0 -> validUntil = validUntilAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validUntil", "valid_until", reader)
                1 -> decision = decisionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("decision", "decision", reader)
                // Neither offer has a null check. An explicit null and a missing key both leave
                // null, and a repeated key overwrites the earlier value.
                2 -> creditBuilderOffer = creditBuilderOfferAdapter.fromJson(reader)
                3 -> creditLineOffer = creditLineOfferAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value of an unknown key, nested objects and
                    // arrays included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order: validUntil, decision, creditBuilderOffer, creditLineOffer.
        return CreditLineApplicationOfferResponse.CreditLineApplicationOfferData(validUntil ?: throw
                Util.missingProperty("validUntil", "valid_until", reader), decision ?: throw
                Util.missingProperty("decision", "decision", reader), creditBuilderOffer,
                creditLineOffer)
    }

    public override fun toJson(writer: JsonWriter,
            value_: CreditLineApplicationOfferResponse.CreditLineApplicationOfferData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are always written, null offers included. Whether a null value actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("valid_until")
        validUntilAdapter.toJson(writer, value_.validUntil)
        writer.name("decision")
        decisionAdapter.toJson(writer, value_.decision)
        writer.name("credit_builder_offer")
        creditBuilderOfferAdapter.toJson(writer, value_.creditBuilderOffer)
        writer.name("credit_line_offer")
        creditLineOfferAdapter.toJson(writer, value_.creditLineOffer)
        writer.endObject()
    }

    // 87 is 21 for the prefix, 65 for the dotted class name and 1 for the parenthesis.
    public override fun toString(): String = buildString(87) {
        append("GeneratedJsonAdapter(").append("CreditLineApplicationOfferResponse.CreditLineApplicationOfferData").append(')')
    }
}
