/*
 * Converts a close-account verification request to and from a JSON object with the keys
 * closure_id, code and a nullable reference key. Reading accepts the keys in any order and skips
 * unknown ones. It rejects a null or missing closure_id or code and builds the request from those
 * two. The reference is assigned afterwards, and only if its key appeared. Writing always emits
 * all three keys, including null for the reference.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseAccountVerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CloseAccountVerifyRequest>() {

    /**
     * The key order fixes the indexes selectName returns: 0 for closure_id, 1 for code and 2 for
     * the reference key, while any unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("closure_id", "code", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "closureId")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "quaritecReference")
    }

    override fun fromJson(reader: JsonReader): CloseAccountVerifyRequest {
        var closureId: String? = null
        var code: String? = null
        var quaritecReference: String? = null
        // Tells an absent key apart from an explicit null, so an absent reference leaves the new
        // instance's own value untouched.
        var isSetQuaritecReference = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    closureId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("closureId", "closure_id", reader)
                }

                1 -> {
                    code = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                }

                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    isSetQuaritecReference = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so it is caught here as a missing
        // property, separate from the unexpected-null error raised while reading.
        return CloseAccountVerifyRequest(
                closureId = closureId ?: throw Util.missingProperty("closureId", "closure_id", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader)
        ).apply {
            if (isSetQuaritecReference) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountVerifyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("closure_id")
        stringAdapter.toJson(writer, value.closureId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 is exactly the length of the result: 21 characters of prefix, 25 for the
        // type name and 1 for the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("CloseAccountVerifyRequest").append(')')
        }
    }
}
