/*
 * Converts MonalyticsMetaDataEntity to and from JSON. One String adapter serves both source and
 * sessionId, and createdAt goes through whatever Date adapter the Moshi instance provides. Reading
 * gathers fields into nullable locals in any key order, rejects explicit nulls immediately and
 * reports absent keys after the object closes. Writing emits source, createdAt and sessionId in
 * that fixed order.
 */
package io.xyb.libraries.monalytics.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MonalyticsMetaDataEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonalyticsMetaDataEntity>() {
    /**
     * These positions map onto the when branches in fromJson, so 0 is source, 1 is createdAt and 2
     * is sessionId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "createdAt", "sessionId")

    /**
     * This adapter is shared by source and sessionId; the "source" name passed here only feeds
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "source",
        )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi instance must have one
     * registered, or this lookup throws while the adapter is being constructed.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "createdAt",
        )

    /**
     * A repeated key keeps its last value, and unmatched keys fall through to the else branch.
     */
    override fun fromJson(reader: JsonReader): MonalyticsMetaDataEntity {
        var source: String? = null
        var createdAt: Date? = null
        var sessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    source =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "source",
                                "source",
                                reader,
                            )
                }

                1 -> {
                    // A createdAt that is present but null throws here, while its Date format is
                    // decided entirely by dateAdapter.
                    createdAt =
                        this.dateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "createdAt",
                                reader,
                            )
                }

                2 -> {
                    sessionId =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sessionId",
                                "sessionId",
                                reader,
                            )
                }

                else -> {
                    // Both calls are needed: skipName discards the key and skipValue discards its
                    // value; without them the reader would be left in the wrong position and
                    // hasNext would misread the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object carrying only source and sessionId throws missingProperty for
        // createdAt here, even though each present value was valid.
        return MonalyticsMetaDataEntity(
            source =
                source
                    ?: throw Util.missingProperty(
                        "source",
                        "source",
                        reader,
                    ),
            createdAt =
                createdAt
                    ?: throw Util.missingProperty(
                        "createdAt",
                        "createdAt",
                        reader,
                    ),
            sessionId =
                sessionId
                    ?: throw Util.missingProperty(
                        "sessionId",
                        "sessionId",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonalyticsMetaDataEntity?,
    ) {
        // Null input is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("source")
        this.stringAdapter.toJson(writer, value_.source)

        writer.name("createdAt")
        this.dateAdapter.toJson(writer, value_.createdAt)

        writer.name("sessionId")
        this.stringAdapter.toJson(writer, value_.sessionId)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
                .append("MonalyticsMetaDataEntity")
                .append(')')
        }
}
