/*
 * Reads and writes OpenHoursResponse JSON with Moshi's streaming reader and writer. fromJson walks
 * the object once and matches each key against a fixed option table, storing values in local
 * holders. It then builds the response and copies message and status onto its inherited properties
 * only when those keys appeared. toJson writes all six keys in one fixed order.
 */
package io.xyb.datauser.support.openhours.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OpenHoursResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpenHoursResponse>() {

    /**
     * Key order here is the index order matched in fromJson: indexes 0 to 3 are constructor
     * fields, and 4 and 5 are the inherited message and status.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("open_hours", "chat_open_hours", "busy", "next_open_date", "message", "status")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "openHours"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "nextOpenDate"
    )
    /**
     * The boxed Integer type lets a JSON null decode to Kotlin null instead of failing.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): OpenHoursResponse {
        var openHours: Boolean? = null
        var isChatOpen: Boolean? = null
        var isBusy: Boolean? = null
        var nextOpenDate: String? = null
        var message: Int? = null
        // These flags tell an absent key apart from an explicit null, so an absent key leaves the
        // inherited default in place.
        var messageSet = false
        var status: String? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> openHours = nullableBooleanAdapter.fromJson(reader)
                1 -> isChatOpen = nullableBooleanAdapter.fromJson(reader)
                2 -> isBusy = nullableBooleanAdapter.fromJson(reader)
                3 -> nextOpenDate = nullableStringAdapter.fromJson(reader)
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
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

        // A repeated key keeps its last value, since each match overwrites the holder.
        val result = OpenHoursResponse(openHours, isChatOpen, isBusy, nextOpenDate)
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value: OpenHoursResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("open_hours")
        nullableBooleanAdapter.toJson(writer, value.openHours)
        writer.name("chat_open_hours")
        nullableBooleanAdapter.toJson(writer, value.isChatOpen)
        writer.name("busy")
        nullableBooleanAdapter.toJson(writer, value.isBusy)
        writer.name("next_open_date")
        nullableStringAdapter.toJson(writer, value.nextOpenDate)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OpenHoursResponse)"
    }
}
