/*
 * Reads and writes a CardBlock as a JSON object whose only known key is status. fromJson skips
 * every other key. An absent status and a null status both produce a CardBlock with a null
 * cardStatus, which toEntity later maps to UNKNOWN. toJson always writes status, as null when
 * unset.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CardBlockJsonAdapter(moshi: Moshi) : JsonAdapter<CardBlock>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardStatus")

    override fun fromJson(reader: JsonReader): CardBlock {
        var cardStatus: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Status is the only option, so this yields 0 for that key and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    cardStatus = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value is skipped whole, even when it is an object or an
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CardBlock(cardStatus)
    }

    override fun toJson(writer: JsonWriter, value_: CardBlock?) {
        // Writing null is refused here; use nullSafe() where the value may be absent.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.cardStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardBlock)"
    }
}
