/*
 * Reads and writes ActivateCardRequest as JSON. fromJson reads keys in any order into local slots
 * and throws at once on an explicit null for card_id or last_four_digits. After the object ends,
 * it fails if either key never appeared. The optional reference string is copied onto the built
 * object only if its key was present. toJson writes all three keys in a fixed order, including a
 * null reference.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ActivateCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ActivateCardRequest>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches in
     * fromJson, so reordering it would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "card_id", "last_four_digits", "quaritec_reference"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "cardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "lastFourDigits")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): ActivateCardRequest {
        var cardId: Long? = null
        var lastFourDigits: String? = null
        var quaritecReference: String? = null
        // Records whether the reference key was present at all: an absent key leaves the property
        // on the new object untouched, while an explicit JSON null overwrites it with null.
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
                    lastFourDigits = this.stringAdapter.fromJson(reader)
                    if (lastFourDigits == null) {
                        throw Util.unexpectedNull("lastFourDigits", "last_four_digits", reader)
                    }
                }
                2 -> {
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
        // Both required fields must have appeared; for input {"card_id": 5} this throws for
        // last_four_digits only after the whole object has been consumed.
        if (cardId == null) {
            throw Util.missingProperty("cardId", "card_id", reader)
        }
        if (lastFourDigits == null) {
            throw Util.missingProperty("lastFourDigits", "last_four_digits", reader)
        }
        // The reference is not a constructor parameter, so it is assigned on the new object
        // afterwards, inside apply.
        return ActivateCardRequest(cardId, lastFourDigits).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivateCardRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        this.longAdapter.toJson(writer, value.cardId)
        writer.name("last_four_digits")
        this.stringAdapter.toJson(writer, value.lastFourDigits)
        writer.name("quaritec_reference")
        this.nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ActivateCardRequest")
            append(')')
        }
    }

}
