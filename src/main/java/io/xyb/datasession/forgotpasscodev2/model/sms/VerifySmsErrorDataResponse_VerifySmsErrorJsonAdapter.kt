/*
 * Converts the nested error object holding the resend counter between JSON and VerifySmsError,
 * with "resend_count" as its single required key. fromJson scans all keys, keeps the last
 * resend_count value seen and ignores the rest, while toJson writes just that one key.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySmsErrorDataResponse_VerifySmsErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifySmsErrorDataResponse.VerifySmsError>() {

    private val resendCountOptions: JsonReader.Options = JsonReader.Options.of("resend_count")

    private val resendCountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "resendCount")

    override fun toString(): String =
        "GeneratedJsonAdapter(VerifySmsErrorDataResponse.VerifySmsError)"

    override fun fromJson(reader: JsonReader): VerifySmsErrorDataResponse.VerifySmsError {
        var resendCountValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(resendCountOptions)) {
                // An explicit null for resend_count is rejected rather than stored, since the
                // counter is a non-null Int.
                0 -> resendCountValue = resendCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resendCount", "resend_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If resend_count never appeared the object cannot be built and reading fails; e.g. {}
        // throws while {"resend_count":3} yields resendCount 3.
        return VerifySmsErrorDataResponse.VerifySmsError(
            resendCount = resendCountValue ?: throw Util.missingProperty(
                "resendCount",
                "resend_count",
                reader
            )
        )
    }

    /**
     * Writes a single-key object, e.g. {"resend_count":3}.
     */
    override fun toJson(writer: JsonWriter, value: VerifySmsErrorDataResponse.VerifySmsError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("resend_count")
        resendCountAdapter.toJson(writer, value.resendCount)
        writer.endObject()
    }
}
