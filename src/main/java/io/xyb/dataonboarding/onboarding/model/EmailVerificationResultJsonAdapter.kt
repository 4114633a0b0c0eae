/*
 * Converts EmailVerificationResult to and from JSON. verification_state is passed to the
 * constructor, and the inherited message and status fields are assigned afterwards. Every key is
 * nullable, so missing or null values never throw, and unknown keys are skipped.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class EmailVerificationResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<EmailVerificationResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("verification_state", "message", "status")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "verificationState")
    /**
     * Uses the boxed Integer type so the adapter can return null for message.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    override fun fromJson(reader: JsonReader): EmailVerificationResult {
        var verificationState: String? = null
        var message: Int? = null
        var status: String? = null
        // These flags let an explicit null clear message or status, while an absent key keeps the
        // base class default.
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This key needs no presence flag because verificationState is a constructor
                // argument and starts as null anyway.
                0 -> verificationState = nullableStringAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = EmailVerificationResult(
            verificationState
        )
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: EmailVerificationResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson always writes all three keys in this order, whatever their values.
        writer.beginObject()
        writer.name("verification_state")
        nullableStringAdapter.toJson(writer, value_.verificationState)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("EmailVerificationResult").append(')')
    }
}
