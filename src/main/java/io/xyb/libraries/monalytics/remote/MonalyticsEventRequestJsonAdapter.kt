/*
 * Converts MonalyticsEventRequest to and from JSON by handing each field to a sub-adapter that is
 * fetched once from the Moshi instance when the adapter is built. Reading walks the object's keys
 * in whatever order they arrive and matches them by position in options. Each value is stored in a
 * nullable local, and absent fields are reported only after the whole object is consumed. Writing
 * emits the three keys in a fixed order, and the metadata object goes through whichever adapter
 * Moshi resolves for MonalyticsMetaDataEntity.
 */
package io.xyb.libraries.monalytics.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MonalyticsEventRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonalyticsEventRequest>() {
    /**
     * The index order here must match the when branches in fromJson (0 eventName, 1 metadata, 2
     * eventProperties); reordering only one side would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventName", "metadata", "eventProperties")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "eventName",
        )

    private val monalyticsMetaDataEntityAdapter: JsonAdapter<MonalyticsMetaDataEntity> =
        moshi.adapter(
            MonalyticsMetaDataEntity::class.java,
            emptySet(),
            "metaData",
        )

    /**
     * Values are typed as Any, so Moshi decodes them to its default types; for example, a JSON
     * number comes back as a Double, not an Int.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "properties",
        )

    /**
     * Fields are collected into locals first so that key order in the input does not matter; a
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MonalyticsEventRequest {
        var eventName: String? = null
        var metaData: MonalyticsMetaDataEntity? = null
        var properties: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, while an absent key
                    // is reported only after endObject as a missing property.
                    eventName =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "eventName",
                                "eventName",
                                reader,
                            )
                }

                1 -> {
                    metaData =
                        this.monalyticsMetaDataEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "metaData",
                                "metadata",
                                reader,
                            )
                }

                2 -> {
                    properties =
                        this.mapOfStringNullableAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "properties",
                                "eventProperties",
                                reader,
                            )
                }

                else -> {
                    // Unknown keys are dropped; skipName followed by skipValue consumes the key
                    // and its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, input carrying eventName and metadata but no eventProperties passes the
        // loop and then throws missingProperty naming both properties and eventProperties.
        return MonalyticsEventRequest(
            eventName =
                eventName
                    ?: throw Util.missingProperty(
                        "eventName",
                        "eventName",
                        reader,
                    ),
            metaData =
                metaData
                    ?: throw Util.missingProperty(
                        "metaData",
                        "metadata",
                        reader,
                    ),
            properties =
                properties
                    ?: throw Util.missingProperty(
                        "properties",
                        "eventProperties",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonalyticsEventRequest?,
    ) {
        // A null value is rejected rather than written as JSON null, so this adapter must be
        // wrapped before it can serialise nullable references.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys always come out in this order, whatever order fromJson accepted them in.
        writer.beginObject()
        writer.name("eventName")
        this.stringAdapter.toJson(writer, value_.eventName)

        writer.name("metadata")
        this.monalyticsMetaDataEntityAdapter.toJson(writer, value_.metaData)

        writer.name("eventProperties")
        this.mapOfStringNullableAnyAdapter.toJson(writer, value_.properties)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("MonalyticsEventRequest").append(')')
        }
}
