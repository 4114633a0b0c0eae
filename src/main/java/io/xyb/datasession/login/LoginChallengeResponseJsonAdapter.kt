/*
 * Converts LoginChallengeResponse between JSON and objects. fromJson reads the three nullable
 * constructor fields and the message and status properties in one pass. It builds the object, then
 * assigns message and status only when their keys occurred. toJson writes all five keys in the
 * same order, uses JSON null for absent values and refuses a null response.
 */
package io.xyb.datasession.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginChallengeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginChallengeResponse>() {

    /**
     * Position in this list is the index selectName returns, so branches 0 to 4 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "challenge",
        "attempts",
        "multiple_accounts_linked_to_device",
        "message",
        "status"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "challenge")

    /**
     * One nullable Int adapter serves attempts, multiple_accounts_linked_to_device and message,
     * and the String adapter serves challenge and status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "attempts")

    override fun toString(): String = "GeneratedJsonAdapter(LoginChallengeResponse)"

    override fun fromJson(reader: JsonReader): LoginChallengeResponse {
        var challengeValue: String? = null
        var attemptsValue: Int? = null
        var multipleAccountsLinkedValue: Int? = null
        var hasMessage = false
        var messageValue: Int? = null
        var hasStatus = false
        var statusValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No constructor field is required: missing or null keys give nulls, which
                // toEntity later turns into zeros for the counts.
                0 -> challengeValue = nullableStringAdapter.fromJson(reader)
                1 -> attemptsValue = nullableIntAdapter.fromJson(reader)
                2 -> multipleAccountsLinkedValue = nullableIntAdapter.fromJson(reader)
                3 -> {
                    hasMessage = true
                    messageValue = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    hasStatus = true
                    statusValue = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, and a repeated key keeps
                    // the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = LoginChallengeResponse(
            challenge = challengeValue,
            attempts = attemptsValue,
            multipleAccountsLinkedToDevice = multipleAccountsLinkedValue
        )
        // Because these fields are assigned only when their keys are present, {"challenge":"c"}
        // keeps the object's own message and status, while "message":null explicitly clears
        // message.
        if (hasMessage) result.message = messageValue
        if (hasStatus) result.status = statusValue
        return result
    }

    override fun toJson(writer: JsonWriter, value: LoginChallengeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("challenge")
        nullableStringAdapter.toJson(writer, value.challenge)
        writer.name("attempts")
        nullableIntAdapter.toJson(writer, value.attempts)
        writer.name("multiple_accounts_linked_to_device")
        nullableIntAdapter.toJson(writer, value.multipleAccountsLinkedToDevice)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
