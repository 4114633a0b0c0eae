/*
 * Converts SCAPushNotificationData to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each one against options by position, and keeps every field in a nullable local until
 * the object closes. Only then is the data class built, so a missing key fails with a
 * missing-property error that names both the Kotlin and JSON names. toJson writes the three keys
 * in a fixed order, using the same string and date adapters.
 */
package io.xyb.features.pushnotification.notifications.sca.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * A Moshi JSON adapter for [SCAPushNotificationData].
 */
@Suppress("unused")
class SCAPushNotificationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SCAPushNotificationData>() {
    /**
     * The index order here sets the when branches in fromJson: 0 is uuid, 1 is id, 2 is
     * expires_at.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "id",
            "expires_at"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionRequestId")
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "expiresAt")

    override fun fromJson(reader: JsonReader): SCAPushNotificationData? {
        var actionRequestId: String? = null
        var id: String? = null
        var expiresAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // skipped, so extra fields are ignored. If a key appears twice, the last value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, instead of being treated as a missing
                // key.
                0 -> actionRequestId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "actionRequestId",
                        "uuid",
                        reader
                    )

                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                2 -> expiresAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "expiresAt",
                        "expires_at",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SCAPushNotificationData(
            actionRequestId = actionRequestId ?: throw Util.missingProperty(
                "actionRequestId",
                "uuid",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty(
                "expiresAt",
                "expires_at",
                reader
            )
        )
    }

    /**
     * A null value is refused. Callers that need to write null must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SCAPushNotificationData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.actionRequestId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("expires_at")
        dateAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SCAPushNotificationData)"
    }
}
