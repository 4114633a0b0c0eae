/*
 * Converts VerifyPasscodeRequest to and from JSON. challenge_response is required, and the second
 * key is an optional inherited property. fromJson rejects a null or missing challenge_response
 * with a JsonDataException, assigns the optional property only when its key appears, and skips
 * unknown keys. toJson always writes both keys.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyPasscodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPasscodeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("challenge_response",
        "quaritec_reference")

    /**
     * A non-null adapter for the required field; the nullable adapter below serves the optional
     * key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "challengeHash")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): VerifyPasscodeRequest {
        var challengeHash: String? = null
        var shouldInitmoneseReference: Boolean = false
        var quaritecReferenceField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, with an error naming both the
                    // property and the JSON key.
                    challengeHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challengeHash", "challenge_response", reader)
                }
                1 -> {
                    shouldInitmoneseReference = true
                    quaritecReferenceField = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyPasscodeRequest(
                challengeHash = challengeHash ?: throw Util.missingProperty("challengeHash", "challenge_response", reader)
        ).apply {
            // An absent key leaves the property's initial value untouched.
            if (shouldInitmoneseReference) {
                this.quaritecReference = quaritecReferenceField
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: VerifyPasscodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge_response")
        stringAdapter.toJson(writer, value.challengeHash)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * 43 is 21 prefix characters, plus 21 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("VerifyPasscodeRequest").append(')')
    }
}
