/*
 * Reads and writes the JSON object for a failed SMS verification: a required nested "data" object
 * plus optional "message" and "status" fields. fromJson walks the object's keys once and hands
 * "data" to the nested VerifySmsError adapter. It builds the response from data, then assigns
 * message and status only for keys that appeared. toJson always writes all three keys, emitting
 * JSON null for absent optional values.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySmsErrorDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifySmsErrorDataResponse>() {

    /**
     * Key order matters: selectName returns the index of the matched key, so 0, 1 and 2 in
     * fromJson mean data, message and status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val verifySmsErrorAdapter: JsonAdapter<VerifySmsErrorDataResponse.VerifySmsError> =
        moshi.adapter(VerifySmsErrorDataResponse.VerifySmsError::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(VerifySmsErrorDataResponse)"

    override fun fromJson(reader: JsonReader): VerifySmsErrorDataResponse {
        var dataValue: VerifySmsErrorDataResponse.VerifySmsError? = null
        // The has flags tell an explicit JSON null apart from an absent key, so a missing message
        // or status keeps the value the object already holds instead of overwriting it with null.
        var hasMessage = false
        var messageValue: Int? = null
        var hasStatus = false
        var statusValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dataValue = verifySmsErrorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> {
                    hasMessage = true
                    messageValue = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    hasStatus = true
                    statusValue = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop stays
                    // aligned; e.g. an extra "code": 5 is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = VerifySmsErrorDataResponse(
            data = dataValue ?: throw Util.missingProperty("data_", "data", reader)
        )
        if (hasMessage) result.message = messageValue
        if (hasStatus) result.status = statusValue
        return result
    }

    override fun toJson(writer: JsonWriter, value: VerifySmsErrorDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        verifySmsErrorAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
