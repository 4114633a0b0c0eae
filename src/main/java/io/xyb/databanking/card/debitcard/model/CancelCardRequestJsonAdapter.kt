/*
 * Reads and writes a CancelCardRequest as a JSON object with the keys card_id, account_number,
 * reason and quaritec_reference. Each value is handled by an adapter taken from the Moshi instance.
 * fromJson accepts the keys in any order and collects them into locals, then builds the object
 * from the three required values. quaritecReference is assigned afterwards, and only when its key
 * was present. toJson always writes all four keys in a fixed order.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import domain.CancelReason

internal class CancelCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CancelCardRequest>() {

    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_id", "account_number", "reason", "quaritec_reference")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cardId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")
    private val reasonAdapter: JsonAdapter<CancelReason> = moshi.adapter(CancelReason::class.java, emptySet(), "reason")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): CancelCardRequest {
        var cardId: Long? = null
        var accountNumber: String? = null
        var reason: CancelReason? = null
        var quaritecReference: String? = null
        // This flag separates a key that is present with a null value from a key that is absent. A
        // present null overwrites the property with null, while an absent key keeps whatever
        // CancelCardRequest initialises it to.
        var quaritecReferenceSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            @Suppress("DEPRECATION")
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here, at the point of reading,
                // with the field's JSON path in the message.
                0 -> cardId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id", reader)
                1 -> accountNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                2 -> reason = reasonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason", "reason", reader)
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // an unknown key never breaks parsing of the keys after it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appeared is only detected here, after the whole object has
        // been consumed.
        val result = CancelCardRequest(
            cardId = cardId ?: throw Util.missingProperty("cardId", "card_id", reader),
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )

        if (quaritecReferenceSet) {
            result.quaritecReference = quaritecReference
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: CancelCardRequest?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null, so a caller that may pass null
            // has to wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        longAdapter.toJson(writer, value_.cardId)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CancelCardRequest)"
    }
}
