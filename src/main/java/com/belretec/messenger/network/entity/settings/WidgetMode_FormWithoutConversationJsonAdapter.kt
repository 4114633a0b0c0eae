/*
 * Converts FormWithoutConversation to and from a JSON object that holds only its two string ids;
 * the Type tag comes from the class and is never read or written. fromJson collects each field
 * into a nullable local while it scans names, then builds the object after the closing brace, so
 * the order of fields in the input does not matter.
 */
package com.belretec.messenger.network.entity.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetMode_FormWithoutConversationJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetMode.FormWithoutConversation>() {
    /**
     * selectName returns a name's index in this list, and the 0 and 1 branches below match on that
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friendlyOrganizationId",
        "friendlyEndpointId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "friendlyOrganizationId")

    override fun fromJson(reader: JsonReader): WidgetMode.FormWithoutConversation {
        var friendlyOrganizationId: String? = null
        var friendlyEndpointId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means an unknown name, so its name and value are both skipped and
            // extra keys are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, which is a different error from an
                    // absent key.
                    friendlyOrganizationId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyOrganizationId",
                            "friendlyOrganizationId",
                            reader)
                }
                1 -> {
                    friendlyEndpointId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyEndpointId",
                            "friendlyEndpointId",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appears leaves its local null and raises missingProperty, while a
        // repeated key keeps its last value.
        return WidgetMode.FormWithoutConversation(
            friendlyOrganizationId
                ?: throw Util.missingProperty("friendlyOrganizationId", "friendlyOrganizationId", reader),
            friendlyEndpointId
                ?: throw Util.missingProperty("friendlyEndpointId", "friendlyEndpointId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: WidgetMode.FormWithoutConversation?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("friendlyOrganizationId")
        stringAdapter.toJson(writer, value_.friendlyOrganizationId)
        writer.name("friendlyEndpointId")
        stringAdapter.toJson(writer, value_.friendlyEndpointId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("WidgetMode.FormWithoutConversation")
            append(')')
        }
    }
}
