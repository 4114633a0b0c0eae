/*
 * Reads and writes NotificationsResponse as an object with notifications, message and status. The
 * notifications array is decoded through an adapter for List<Notification>, so each element is
 * read as a Notification object. fromJson builds the response from the list alone. It then assigns
 * message and status as properties only when their keys were present. toJson writes all three keys
 * in a fixed order.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notifications", "message", "status")


    /**
     * Types.newParameterizedType builds the List<Notification> type, so Moshi supplies a list
     * adapter whose elements are read and written as Notification objects.
     */
    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Notification::class.java),
        emptySet(), "notificationsList")


    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "message")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")


    /**
     * 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NotificationsResponse").append(')')
    }

    /**
     * A missing notifications key leaves the list null, which toEntity later treats as empty.
     */
    override fun fromJson(reader: JsonReader): NotificationsResponse {
        var notificationsList: List<Notification>? = null
        var message: Int? = null
        var status: String? = null
        // These flags record whether message or status appeared at all, so an absent key leaves
        // that property as construction set it, and an explicit null still overwrites it.
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notificationsList = nullableListOfNotificationAdapter.fromJson(reader)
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

        // message and status are not constructor arguments, so they can only be applied after the
        // object exists.
        val _result = NotificationsResponse(
                notificationsList = notificationsList
        )
        if (message_set) {
            _result.message = message
        }
        if (status_set) {
            _result.status = status
        }
        return _result
    }

    /**
     * The three keys are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        nullableListOfNotificationAdapter.toJson(writer, value_.notificationsList)

        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}
