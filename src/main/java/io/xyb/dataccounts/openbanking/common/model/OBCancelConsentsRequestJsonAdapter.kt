/*
 * Reads and writes OBCancelConsentsRequest as a JSON object with the keys session_id and
 * quaritec_reference. fromJson requires session_id and keeps a flag so that the reference is
 * assigned after construction only when its key appeared. toJson writes both keys in a fixed
 * order.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OBCancelConsentsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OBCancelConsentsRequest>() {
    /**
     * Index 0 is session_id and index 1 is the reference, and the when branches in fromJson match
     * these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("session_id", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sessionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(OBCancelConsentsRequest)"

    override fun fromJson(reader: JsonReader): OBCancelConsentsRequest {
        var sessionId: String? = null
        var quaritecReference: String? = null
        // With the flag false, the reference keeps whatever value the constructed object starts
        // with.
        var quaritecReference_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null for session_id throws at once, while a missing key throws only after the
                // object is fully read.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                1 -> { quaritecReference = nullableStringAdapter.fromJson(reader); quaritecReference_set = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result = OBCancelConsentsRequest(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader))
        // The reference is a property outside the constructor, so it is assigned here, even when
        // the value is null.
        if (quaritecReference_set) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OBCancelConsentsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session_id")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}
