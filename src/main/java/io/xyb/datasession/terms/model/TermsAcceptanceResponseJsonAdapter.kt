/*
 * Converts TermsAcceptanceResponse between JSON and objects: the optional validity date, then the
 * message and status, which are assigned only when their keys are present.
 */
package io.xyb.datasession.terms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TermsAcceptanceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsAcceptanceResponse>() {
    /**
     * Index 0 is terms_valid_from_date, 1 message and 2 status.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("terms_valid_from_date", "message", "status")

    /**
     * Shared by termsValidFrom and status, both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "termsValidFrom")

    /**
     * Boxed Integer, so message can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(TermsAcceptanceResponse)"

    override fun fromJson(reader: JsonReader): TermsAcceptanceResponse {
        var termsValidFrom: String? = null
        var message: Int? = null
        // The flags separate an absent key from a present null for the two properties assigned
        // after construction.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No flag is kept: this value goes to the constructor, where absent and null end
                // the same.
                0 -> termsValidFrom = nullableStringAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = TermsAcceptanceResponse(termsValidFrom = termsValidFrom)
        // With {"status":null} status is overwritten with null; with {} both message and status
        // keep the values the object was built with.
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    /**
     * All three keys are written in table order, nulls included.
     */
    override fun toJson(writer: JsonWriter, value: TermsAcceptanceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms_valid_from_date")
        nullableStringAdapter.toJson(writer, value.termsValidFrom)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
