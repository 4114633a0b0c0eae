/*
 * Converts LoginRequest to and from a JSON object with the keys password, time_stamp and
 * quaritec_reference. fromJson accepts the keys in any order, matches each one to an index in
 * options and reads its value through the adapter for that type. It then builds the object through
 * the constructor and assigns quaritecReference afterwards. toJson writes all three keys in a fixed
 * order. password must be present and non-null, while the other two keys accept JSON null.
 */
package io.xyb.datasession.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [LoginRequest].
 */
class LoginRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginRequest>() {

    /**
     * The position of each key here is its case number in fromJson: 0 is password, 1 is time_stamp
     * and 2 is quaritec_reference.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("password", "time_stamp", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "password")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timeStamp")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): LoginRequest {
        var password: String? = null
        var timeStamp: Long? = null
        var quaritecReference: String? = null
        // Only overwrite the property's default when the key was present.
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for password fails at once and names the key, while a missing
                // password key is caught only after the loop.
                0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader,
                )
                1 -> timeStamp = nullableLongAdapter.fromJson(reader)
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the input never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"time_stamp": 5} ends the loop with password still null, so a
        // missing-property error is thrown here.
        if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        }

        val result = LoginRequest(
            password = password,
            timeStamp = timeStamp,
        )
        if (quaritecReferenceSet) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
        // A null value is rejected with an exception instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("time_stamp")
        nullableLongAdapter.toJson(writer, value_.timeStamp)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"
}
