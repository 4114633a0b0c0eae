/*
 * Converts ReferralOnboardingCodesRequest to and from JSON with Moshi, where session_token is
 * required and the second key is optional. fromJson loops over the keys and rejects a token that
 * is present but null at once. A token that never appears is rejected once the object ends. It
 * then builds the request and sets the optional property only if its key was read, while toJson
 * writes both keys in a fixed order.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralOnboardingCodesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralOnboardingCodesRequest>() {


    override fun fromJson(reader: JsonReader): ReferralOnboardingCodesRequest? = reader.run {
        var token: String? = null
        var quaritecReference: String? = null

        var _quaritecReferenceSeen = false

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)

                    // An explicit JSON null for session_token fails here with an error naming both
                    // the Kotlin property and the JSON key.
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token", "session_token", reader
                        )
                    }
                }
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    _quaritecReferenceSeen = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }

        endObject()

        // Reached only when the key never appeared; for input such as {} the error reports the
        // property as missing rather than null.
        if (token == null) {
            throw Util.missingProperty(
                "token", "session_token", reader
            )

        }

        // The !! cannot throw, because both checks above end parsing whenever token is null.
        val result = ReferralOnboardingCodesRequest(
            token!!
        )

        // Assigned only when its key was read, so omitting the key keeps the property's default,
        // while an explicit null clears it.
        if (_quaritecReferenceSeen) {
            result.quaritecReference = quaritecReference
        }


        result
    }

    override fun toJson(writer: JsonWriter, value: ReferralOnboardingCodesRequest?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        value.run {
            beginObject()

            name("session_token")
            stringAdapter.toJson(writer, token)

            name("quaritec_reference")
            nullableStringAdapter.toJson(writer, quaritecReference)

            endObject()
        }
    }


    private val options: JsonReader.Options =
        JsonReader.Options.of("session_token", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "token"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "quaritecReference"
    )


    override fun toString(): String {
        return "GeneratedJsonAdapter(ReferralOnboardingCodesRequest)"
    }
}
