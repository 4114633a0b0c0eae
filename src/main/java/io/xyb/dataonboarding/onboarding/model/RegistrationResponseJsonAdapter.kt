/*
 * Converts RegistrationResponse to and from a JSON object with Moshi, using one nullable String
 * adapter and one nullable Int adapter for all six keys. fromJson reads keys in any order and
 * matches each against the options table by position. It builds the object from the four
 * constructor fields, then sets message and status afterwards. toJson always writes all six keys
 * in a fixed order, passing null values to the adapters as they are.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationResponse>() {

    /**
     * The order here is what the when branches in fromJson use: selectName returns 0 for
     * "session_token" through 5 for "status". Reordering or inserting a name without shifting the
     * branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "session_token", "device_verification_id", "email", "country_code",
        "message", "status"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionToken")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deviceVerificationId")

    override fun fromJson(reader: JsonReader): RegistrationResponse {
        var sessionToken: String? = null
        var deviceVerificationId: Int? = null
        var email: String? = null
        var countryIso3: String? = null
        var message: Int? = null
        // These flags tell a key that is present with a null value apart from a key that is
        // missing. For {"status":null}, statusSet becomes true and status is written as null; with
        // no "status" key, the object keeps whatever value it was built with.
        var messageSet = false
        var status: String? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 for a key not in options.
            when (reader.selectName(options)) {
                0 -> sessionToken = nullableStringAdapter.fromJson(reader)
                1 -> deviceVerificationId = nullableIntAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                3 -> countryIso3 = nullableStringAdapter.fromJson(reader)
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }

                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown keys must have both name and value consumed, or the next
                    // hasNext/selectName would read the stray value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every constructor argument is nullable, so a JSON object with none of these keys still
        // gives an object whose four fields are null.
        val ctorResult = RegistrationResponse(
            sessionToken = sessionToken,
            deviceVerificationId = deviceVerificationId,
            email = email,
            countryIso3 = countryIso3
        )
        // Only overwrite the inherited fields when they were present in the JSON
        if (messageSet) ctorResult.message = message
        if (statusSet) ctorResult.status = status
        return ctorResult
    }

    override fun toJson(writer: JsonWriter, value_: RegistrationResponse?) {
        if (value_ == null) {
            // A null value is rejected here rather than written as JSON null; callers wanting null
            // output need the nullSafe wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("session_token")
        nullableStringAdapter.toJson(writer, value_.sessionToken)
        writer.name("device_verification_id")
        nullableIntAdapter.toJson(writer, value_.deviceVerificationId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryIso3)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RegistrationResponse)"
}
