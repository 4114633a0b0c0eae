/*
 * Reads and writes NotificationSeenResponse. Besides its own count key, it handles message and
 * status, which are set as properties after construction rather than passed to the constructor.
 * fromJson collects values in locals, builds the object from the count alone, then assigns message
 * and status only if their keys appeared. toJson always writes all three keys.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationSeenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSeenResponse>() {
    /**
     * message and status are not constructor parameters of NotificationSeenResponse; they are
     * assigned on the built object in fromJson and read back in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number_of_notifications_updated",
        "message", "status")


    /**
     * This Int adapter decodes both the count and message, so message is read as an integer.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numNotificationsUpdated")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")


    /**
     * The capacity 46 matches the output: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("NotificationSeenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationSeenResponse {
        var numNotificationsUpdated: Int? = null
        var message: Int? = null
        var status: String? = null
        // The flags separate a missing key from an explicit null. A missing message or status
        // leaves the property as the constructed object holds it, while an explicit null
        // overwrites it with null.
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> numNotificationsUpdated = nullableIntAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the count goes through the constructor; the other two keys are applied afterwards.
        val _result = NotificationSeenResponse(
            numNotificationsUpdated = numNotificationsUpdated
        )
        if (message_set) {
            _result.message = message
        }
        if (status_set) {
            _result.status = status
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSeenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number_of_notifications_updated")
        nullableIntAdapter.toJson(writer, value_.numNotificationsUpdated)

        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}
