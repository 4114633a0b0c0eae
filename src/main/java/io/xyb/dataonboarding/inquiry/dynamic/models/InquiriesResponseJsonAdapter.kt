/*
 * Converts InquiriesResponse to and from JSON. fromJson requires the data object and hands its
 * parsing to the InquiriesListResponse adapter. It also reads the optional message and status
 * keys, which it copies onto properties that come from BaseResponse rather than the constructor.
 * Presence flags make sure only keys that actually appeared overwrite those inherited values.
 * toJson always emits data, message and status in that order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InquiriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InquiriesResponse>() {
    /**
     * The index order here is what the when branches test: 0 data, 1 message, 2 status.
     */
    private val options = JsonReader.Options.of("data",
            "message",
            "status")
    private val inquiriesListResponseAdapter = moshi.adapter<InquiriesListResponse>(InquiriesListResponse::class.java,
            emptySet(), "data")

    /**
     * javaObjectType asks for the boxed Integer adapter, so message can be read and written as
     * null. The primitive int class would not allow that.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "message")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): InquiriesResponse {
        reader.beginObject()
        var dataValue: InquiriesListResponse? = null
        var message: Int? = null
        // messageSet and statusSet record that a key appeared, even with a null value, so an
        // explicit null still replaces BaseResponse's default.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataValue = inquiriesListResponseAdapter.fromJson(reader)
                    if (dataValue == null) {
                        // Errors name the property data_ while pointing at the JSON key data.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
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

        if (dataValue == null) {
            throw Util.missingProperty("data_", "data",
                    reader)
        }
        // Only data goes through the constructor, and message and status are assigned afterwards,
        // only when their keys were seen.
        val result = InquiriesResponse(dataValue)

        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter,
                        value: InquiriesResponse?) {
        // Null values are refused, and callers needing them must use nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        inquiriesListResponseAdapter.toJson(writer, value.data)

        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InquiriesResponse" + ")"
    }
}
