/*
 * Converts SessionTokenResponseDto to and from a JSON object whose single key "sessionToken" holds
 * the dto's token. The string itself is read and written by Moshi's String adapter.
 */
package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SessionTokenResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SessionTokenResponseDto>() {
    /**
     * selectName returns 0 when the current key is "sessionToken" and -1 for any other key.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("sessionToken")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    override fun fromJson(reader: JsonReader): SessionTokenResponseDto {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // An explicit JSON null under "sessionToken" fails at once rather than leaving
                // token unset.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "sessionToken", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no "sessionToken" key at all, token is still null here and parsing
        // fails with a missing-property error.
        return SessionTokenResponseDto(
            token = token
                ?: throw Util.missingProperty("token", "sessionToken", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SessionTokenResponseDto?) {
        // A null dto is rejected rather than written as JSON null.
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionToken")
        tokenAdapter.toJson(writer, v.token)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("SessionTokenResponseDto")
            append(')')
        }
}
