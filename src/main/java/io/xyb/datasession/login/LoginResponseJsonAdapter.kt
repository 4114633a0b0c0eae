/*
 * Reads and writes LoginResponse as a JSON object that covers its six constructor fields plus
 * message and status, which are set after construction. fromJson matches each key to an index in
 * options, reads the value through one of three shared nullable adapters and skips unknown keys.
 * No key is required, so an empty object gives a response with every constructor field null.
 * toJson always writes all eight keys and emits JSON null for null values.
 */
package io.xyb.datasession.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [LoginResponse], including the inherited `message` and `status` fields.
 */
class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {

    /**
     * The position of each key here is its case number in fromJson, with message and status at 6
     * and 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username",
        "access_token",
        "is_first_login_on_this_device",
        "is_video_call_us",
        "terms_accepted",
        "attempts",
        "message",
        "status",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    /**
     * One Boolean adapter serves all three flag keys, since they share the same nullable type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFirstLoginOnThisDevice")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "attempts")

    override fun fromJson(reader: JsonReader): LoginResponse {
        var quaritecReference: String? = null
        var accessToken: String? = null
        var isFirstLoginOnThisDevice: Boolean? = null
        var isVideoCallUs: Boolean? = null
        var termsAccepted: Boolean? = null
        var attempts: Int? = null
        // message is read through the same Int adapter as attempts, so its JSON value must be a
        // number or null.
        var message: Int? = null
        var status: String? = null
        // Inherited fields are only overwritten when their keys were present.
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> quaritecReference = nullableStringAdapter.fromJson(reader)
                1 -> accessToken = nullableStringAdapter.fromJson(reader)
                2 -> isFirstLoginOnThisDevice = nullableBooleanAdapter.fromJson(reader)
                3 -> isVideoCallUs = nullableBooleanAdapter.fromJson(reader)
                4 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
                5 -> attempts = nullableIntAdapter.fromJson(reader)
                6 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                7 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Constructor fields missing from the input stay null here, and toEntity later turns those
        // nulls into false or 0.
        val result = LoginResponse(
            quaritecReference = quaritecReference,
            accessToken = accessToken,
            isFirstLoginOnThisDevice = isFirstLoginOnThisDevice,
            isVideoCallUs = isVideoCallUs,
            termsAccepted = termsAccepted,
            attempts = attempts,
        )
        // A key that is present with a JSON null value still assigns null. For example, {"status":
        // null} replaces the initial status with null, while an absent key leaves it unchanged.
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        // A null value is rejected with an exception instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed and follows options, whatever order the keys were read in.
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("is_first_login_on_this_device")
        nullableBooleanAdapter.toJson(writer, value_.isFirstLoginOnThisDevice)
        writer.name("is_video_call_us")
        nullableBooleanAdapter.toJson(writer, value_.isVideoCallUs)
        writer.name("terms_accepted")
        nullableBooleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("attempts")
        nullableIntAdapter.toJson(writer, value_.attempts)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"
}
