/*
 * Reads and writes the verification response as a JSON object whose message and status keys are
 * both optional. The response is built with no arguments, and each field is assigned only when its
 * key appeared. Absent keys therefore keep the object's initial values, while explicit nulls
 * overwrite them. Writing always emits both keys, with null values included.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloseAccountVerifyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CloseAccountVerifyResponse>() {

    /**
     * Index 0 is message and index 1 is status, matching the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = emptySet<Annotation>()
        // The boxed integer type is requested so that this adapter can yield null for a JSON null.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "message")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "status")
    }

    override fun fromJson(reader: JsonReader): CloseAccountVerifyResponse {
        var message: Int? = null
        // Each isSet flag tells an absent key apart from a key explicitly set to null.
        var isSetMessage = false
        var status: String? = null
        var isSetStatus = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    isSetMessage = true
                }

                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    isSetStatus = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloseAccountVerifyResponse().apply {
            if (isSetMessage) {
                this.message = message
            }
            if (isSetStatus) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountVerifyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 48 is the exact length of the result: 22 characters of wrapper plus the
        // 26-character type name.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("CloseAccountVerifyResponse").append(')')
        }
    }
}
