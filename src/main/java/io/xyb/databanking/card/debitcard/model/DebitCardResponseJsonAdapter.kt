/*
 * Reads and writes the API envelope around one DebitCard: the card under "data" plus "message" and
 * "status", which the response inherits from ApiResponses.BaseResponse. The card itself is handed
 * to the DebitCard adapter Moshi resolves, so that adapter's key rules apply inside "data".
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DebitCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DebitCardResponse>() {
    /**
     * Indices 0, 1 and 2 match the when branches below; unknown keys return -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val nullableDebitCardAdapter: JsonAdapter<DebitCard?> =
    moshi.adapter(DebitCard::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(),
            "message"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): DebitCardResponse {
        var data: DebitCard? = null
        var message: Int? = null
        var status: String? = null

        // The flags record whether each key appeared. An explicit JSON null still overwrites the
        // property, while an absent key leaves the value the object was constructed with.
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableDebitCardAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        // Only data is a constructor parameter; message and status are assigned afterwards as
        // properties.
        val result = DebitCardResponse(
            data = data
        )
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    /**
     * All three keys are always passed to the writer, in the same order as the reader's options
     * list.
     */
    override fun toJson(writer: JsonWriter, value_: DebitCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            name("data")
            nullableDebitCardAdapter.toJson(writer, value_.data)
        name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        endObject()
    }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DebitCardResponse)"
    }
}
