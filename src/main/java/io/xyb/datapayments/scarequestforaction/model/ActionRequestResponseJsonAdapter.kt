/*
 * Moshi adapter for ActionRequestResponse that reads and writes its single data key. It hands the
 * list elements to the ActionRequestObject adapter obtained from the shared Moshi instance.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActionRequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActionRequestResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfActionRequestObjectAdapter: JsonAdapter<List<ActionRequestObject>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ActionRequestObject::class.java),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): ActionRequestResponse? {
        reader.beginObject()
        var data: List<ActionRequestObject>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data throws here. An absent key instead leaves data null, which
                // becomes an empty list when the response is built below.
                0 -> data = listOfActionRequestObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader is positioned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionRequestResponse(data ?: emptyList())
    }

    override fun toJson(writer: JsonWriter, value: ActionRequestResponse?) {
        // Null is refused here; Moshi's nullSafe wrapper deals with null before this method is
        // reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfActionRequestObjectAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("ActionRequestResponse").append(')').toString()
    }
}
