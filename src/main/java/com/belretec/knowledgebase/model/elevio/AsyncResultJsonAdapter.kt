/*
 * Converts an AsyncResult to and from a JSON object that holds one string key, "status". fromJson
 * walks the object's keys, keeps the status value and skips every other key. The result is built
 * only after the object closes. toJson writes the same one-key object back through the same string
 * adapter.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AsyncResultJsonAdapter(moshi: Moshi) : JsonAdapter<AsyncResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    public override fun fromJson(reader: JsonReader): AsyncResult {
        reader.beginObject()
        var status: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for "status" and -1 for any other key. A repeated status key
            // overwrites the earlier value, and an explicit JSON null throws unexpectedNull at
            // once.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader).also {
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing status key throws missingProperty here, because status has no default.
        return AsyncResult(status ?: throw Util.missingProperty("status", "status", reader)) }

    public override fun toJson(writer: JsonWriter, `value`: AsyncResult?) {
        // Null is refused, so callers must wrap the adapter with nullSafe to write a nullable
        // AsyncResult.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AsyncResult").append(')') }
}
