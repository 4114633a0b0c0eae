/*
 * Reads and writes FaqSectionsResponse JSON, covering its own sections list and the message and
 * status properties it inherits from BaseResponse. fromJson gathers each known key into a local
 * variable and constructs the response from sections alone. It then assigns the inherited
 * properties afterwards, because the constructor does not take them. Each nested section is parsed
 * by whatever FaqSection adapter the Moshi instance resolves for the List type.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FaqSectionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqSectionsResponse>() {
    /**
     * Positions 0 to 2 here are the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sections", "message", "status")
    private val nullableListOfFaqSectionAdapter: JsonAdapter<List<FaqSection>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FaqSection::class.java), emptySet(),
            "sections")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
append("FaqSectionsResponse")
    append(')') }

    override fun fromJson(reader: JsonReader): FaqSectionsResponse {
        var sections: List<FaqSection>? = null
        var message: Int? = null
        // The Set flags tell an absent key from an explicit null: {"message":null} sets message to
        // null, while a missing key leaves whatever value BaseResponse starts with.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sections = nullableListOfFaqSectionAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = FaqSectionsResponse(
            sections = sections
        )
        // Inherited properties are only overwritten when present in the JSON.
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: FaqSectionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        // toJson always writes message and status alongside sections, so a round trip keeps the
        // inherited fields.
        nullableListOfFaqSectionAdapter.toJson(writer, value.sections)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
