/*
 * Converts ActivationAttemptsRequest to and from JSON. fromJson requires card_id and fails on an
 * explicit null as soon as it is read, or on a missing key after the object ends. It copies the
 * optional reference string onto the built request only when its key was present, and skips any
 * other key. toJson always writes both keys.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ActivationAttemptsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActivationAttemptsRequest>() {
    /**
     * The positions here give the selectName results 0 and 1 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_id", "quaritec_reference")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "cardId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): ActivationAttemptsRequest {
        var cardId: Long? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    cardId = this.longAdapter.fromJson(reader)
                    if (cardId == null) {
                        throw Util.unexpectedNull("cardId", "card_id", reader)
                    }
                }
                1 -> {
                    // An explicit null still counts as present and will overwrite the property
                    // with null.
                    quaritecReference = this.nullableStringAdapter.fromJson(reader)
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
        // A body such as {} reaches here with cardId still null and fails with a missing-property
        // error naming both cardId and card_id.
        if (cardId == null) {
            throw Util.missingProperty("cardId", "card_id", reader)
        }
        // The reference is set after construction because it is not among the constructor
        // parameters.
        return ActivationAttemptsRequest(cardId).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivationAttemptsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        this.longAdapter.toJson(writer, value.cardId)
        writer.name("quaritec_reference")
        this.nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("ActivationAttemptsRequest")
            append(')')
        }
    }

}
