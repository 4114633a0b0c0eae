/*
 * Reads and writes Notification as a JSON object with nine snake_case keys. fromJson walks the
 * object once, asks the reader which known key comes next and passes each value to the shared
 * sub-adapter for its type. It then builds the Notification from the collected locals. toJson
 * writes the same keys in the same order from the object's properties. Both directions rely on the
 * positions in options matching the branches in fromJson.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {
    /**
     * The position of each name is the index selectName returns. Reordering this list without
     * renumbering the when branches in fromJson would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "description", "image_url", "date", "display_type", "is_read", "is_new",
        "action")


    /**
     * One String adapter serves id, title, description, image_url and display_type. The trailing
     * name only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")


    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "date")


    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can decode to null instead of
     * failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isRead")


    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(),
        "action")


    /**
     * The capacity 34 equals the length of the finished text: 21 for the prefix, 12 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Notification").append(')')
    }

    /**
     * Every field starts as null and is set only when its key appears. A missing key therefore
     * yields null, and a key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Notification {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var date: Date? = null
        var displayType: String? = null
        var isRead: Boolean? = null
        var isNew: Boolean? = null
        var action: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not among
            // the nine.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> date = nullableDateAdapter.fromJson(reader)
                5 -> displayType = nullableStringAdapter.fromJson(reader)
                6 -> isRead = nullableBooleanAdapter.fromJson(reader)
                7 -> isNew = nullableBooleanAdapter.fromJson(reader)
                8 -> action = nullableActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a whole value, including any nested object or array, so
                    // unknown structured keys are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Notification(
            id = id,
            title = title,
            description = description,
            imageUrl = imageUrl,
            date = date,
            displayType = displayType,
            isRead = isRead,
            isNew = isNew,
            action = action
        )
    }

    /**
     * All nine names are always written. Null properties go through the same nullable adapters as
     * non-null ones.
     */
    override fun toJson(writer: JsonWriter, value_: Notification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("date")
        nullableDateAdapter.toJson(writer, value_.date)

        writer.name("display_type")
        nullableStringAdapter.toJson(writer, value_.displayType)

        writer.name("is_read")
        nullableBooleanAdapter.toJson(writer, value_.isRead)

        writer.name("is_new")
        nullableBooleanAdapter.toJson(writer, value_.isNew)

        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)

        writer.endObject()
    }
}
