/*
 * Converts PasscodeChallengeResponse2 to and from JSON. fromJson walks the object once and acts on
 * the index that selectName returns from options. The challenge_token value is passed to the
 * constructor, while message and status are inherited properties assigned after construction.
 * toJson always writes all three keys and writes null values as JSON null.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PasscodeChallengeResponse2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasscodeChallengeResponse2>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 matched in fromJson, so reordering the
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challenge_token", "message",
        "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "challengeToken")

    /**
     * Uses the boxed Integer type, whose Moshi adapter accepts JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "message")

    override fun fromJson(reader: JsonReader): PasscodeChallengeResponse2 {
        var challengeToken: String? = null
        // These flags record whether the message and status keys appeared. An absent key then
        // leaves the property's initial value in place instead of overwriting it with null, while
        // a key present with a null value does overwrite it.
        var shouldInitmessage: Boolean = false
        var messageField: Int? = null
        var shouldInitstatus: Boolean = false
        var statusField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    challengeToken = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    shouldInitmessage = true
                    messageField = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    shouldInitstatus = true
                    statusField = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasscodeChallengeResponse2(
            challengeToken = challengeToken
        ).apply {
            if (shouldInitmessage) {
                this.message = messageField
            }
            if (shouldInitstatus) {
                this.status = statusField
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PasscodeChallengeResponse2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge_token")
        nullableStringAdapter.toJson(writer, value.challengeToken)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity of 48 is exactly 21 prefix characters, plus 26 for the class name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PasscodeChallengeResponse2").append(')')
    }
}
