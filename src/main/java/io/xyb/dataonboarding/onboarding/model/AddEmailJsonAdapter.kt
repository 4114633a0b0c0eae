/*
 * Converts AddEmail to and from JSON. fromJson collects each known key into a local, builds the
 * object from the three required strings, then copies in the inherited reference only if its key
 * appeared. toJson writes all four keys in a fixed order.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddEmailJsonAdapter(moshi: Moshi) : JsonAdapter<AddEmail>() {
    /**
     * selectName returns the index of the matched key in this list, so the order here must match
     * the when cases 0 to 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "session_token", "country", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): AddEmail {
        var email: String? = null
        var sessionToken: String? = null
        var country: String? = null
        var quaritecReference: String? = null
        // Tracks whether the key appeared separately from its value, so an explicit JSON null
        // overwrites the reference while an absent key leaves the default untouched.
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields reject an explicit null here through unexpectedNull. A key that
                // never appears is caught later by missingProperty.
                0 -> email =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                1 -> sessionToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
                        "session_token", reader)
                2 -> country =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                3 -> {

                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AddEmail(
            email ?: throw Util.missingProperty("email", "email", reader),
            sessionToken ?: throw Util.missingProperty("sessionToken", "session_token", reader),
            country ?: throw Util.missingProperty("country", "country", reader)
        )

        // Assigned after construction because the reference is a mutable property of Request, not
        // a constructor parameter.
        if (quaritecReferenceSet) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AddEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)

        writer.name("session_token")
        stringAdapter.toJson(writer, value_.sessionToken)

        writer.name("country")
        stringAdapter.toJson(writer, value_.country)

        // A null reference goes through the writer's null handling, so whether this key appears
        // depends on its serializeNulls setting.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AddEmail").append(')')
    }
}
