/*
 * Moshi adapter for BackendAction, built like the Action adapter: fromJson collects the five known
 * keys into nullable locals and skips any others, and toJson writes them back in a fixed order.
 * All three map fields share one Map<String, String> adapter.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BackendActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BackendAction>() {
    /**
     * A name's position here is the index checked in the when branches of fromJson; headers is
     * index 3 and fills the header property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint",
        "request_type", "request_body", "headers", "query_params")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endpoint")

    /**
     * Types.newParameterizedType builds the generic Map<String, String> type at runtime, because a
     * class literal alone would lose the type arguments.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java,
                String::class.java, String::class.java),
            emptySet(), "requestBody")

    /**
     * A missing or null key leaves the property null; a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): BackendAction {
        var endpoint: String? = null
        var requestType: String? = null
        var requestBody: Map<String, String>? = null
        var header: Map<String, String>? = null
        var queryParams: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> endpoint = nullableStringAdapter.fromJson(reader)
                1 -> requestType = nullableStringAdapter.fromJson(reader)
                2 -> requestBody = nullableMapOfStringStringAdapter.fromJson(reader)
                3 -> header = nullableMapOfStringStringAdapter.fromJson(reader)
                4 -> queryParams = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BackendAction(
            endpoint = endpoint,
            requestType = requestType,
            requestBody = requestBody,
            header = header,
            queryParams = queryParams,
        )
    }

    /**
     * Each key is written even when its value is null; the writer's serializeNulls setting decides
     * whether such pairs appear.
     */
    override fun toJson(writer: JsonWriter, value_: BackendAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)
        writer.name("request_type")
        nullableStringAdapter.toJson(writer, value_.requestType)
        writer.name("request_body")
        nullableMapOfStringStringAdapter.toJson(writer, value_.requestBody)
        writer.name("headers")
        nullableMapOfStringStringAdapter.toJson(writer, value_.header)
        writer.name("query_params")
        nullableMapOfStringStringAdapter.toJson(writer, value_.queryParams)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(BackendAction).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BackendAction").append(')')
    }
}
