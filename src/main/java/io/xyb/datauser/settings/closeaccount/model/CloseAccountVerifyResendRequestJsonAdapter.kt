/*
 * Converts a resend request for close-account verification to and from JSON, with a required
 * closure_id and a nullable reference key. Reading accepts the keys in any order and skips unknown
 * ones. It fails if closure_id is null or absent, and sets the reference only when its key was
 * present. Writing always emits both keys.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseAccountVerifyResendRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CloseAccountVerifyResendRequest>() {

    /**
     * selectName maps closure_id to 0 and the reference key to 1, and any other key yields -1 and
     * is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("closure_id", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "closureId")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "quaritecReference")
    }

    override fun fromJson(reader: JsonReader): CloseAccountVerifyResendRequest {
        var closureId: String? = null
        var quaritecReference: String? = null
        // Stays false when the key is absent, so the constructed object keeps its initial
        // reference value instead of being overwritten with null.
        var isSetQuaritecReference = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    closureId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("closureId", "closure_id", reader)
                }

                1 -> {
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
        // An absent closure_id is reported as a missing property, distinct from the
        // unexpected-null error thrown when the key holds null.
        return CloseAccountVerifyResendRequest(
                closureId = closureId ?: throw Util.missingProperty("closureId", "closure_id", reader)
        ).apply {
            if (isSetQuaritecReference) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountVerifyResendRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("closure_id")
        stringAdapter.toJson(writer, value.closureId)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 53 is 21 prefix characters, plus 31 for the type name and 1 for the closing
        // parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append(
                    "CloseAccountVerifyResendRequest"
            ).append(')')
        }
    }
}
