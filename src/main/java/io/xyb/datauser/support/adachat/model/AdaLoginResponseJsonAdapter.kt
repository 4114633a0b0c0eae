/*
 * Converts AdaLoginResponse to and from JSON with Moshi. fromJson reads the object one field at a
 * time and requires secret. It uses _set flags to track whether message and status appeared, so
 * only keys that were present overwrite the inherited values after construction. toJson always
 * writes all three keys, nulls included.
 */
package io.xyb.datauser.support.adachat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdaLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdaLoginResponse>() {
    /**
     * The order of this list sets the index that selectName returns, and the when branches in
     * fromJson depend on it: 0 is secret, 1 is message and 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("secret", "message", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "secret")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): AdaLoginResponse {
        var secret: String? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell a key that is absent from a key sent as null, so an absent key leaves
        // the property's existing value untouched.
        var message_set: Boolean = false
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for secret fails here straight away, before the
                // missing-property check.
                0 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret",
                    "secret", reader)
                1 -> {
                    val prop = nullableIntAdapter.fromJson(reader)
                    message_set = true
                    message = prop
                }
                2 -> {
                    val prop = nullableStringAdapter.fromJson(reader)
                    status_set = true
                    status = prop
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // secret is still null only when its key never appeared, and then missingProperty is
        // thrown. message and status are assigned afterwards because the constructor takes only
        // secret.
        val result = secret?.let {
            AdaLoginResponse(
                it
            )
        }?.also {
            if(message_set) it.message = message
            if(status_set) it.status = status
        } ?: throw Util.missingProperty("secret", "secret", reader)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AdaLoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret")
        stringAdapter.toJson(writer, value.secret)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is only the builder's starting capacity and has no effect on the text produced.
     */
    override fun toString(): String =
        StringBuilder(38).run {
            append("GeneratedJsonAdapter(")
            append("AdaLoginResponse")
            append(')')
            toString()
        }
}
