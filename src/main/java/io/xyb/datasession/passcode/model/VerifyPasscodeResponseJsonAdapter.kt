/*
 * Converts the passcode-verification response between JSON and VerifyPasscodeResponse with Moshi's
 * streaming reader and writer. fromJson matches each key against a fixed options table and holds
 * the values in locals. It then builds the object from change_token and attempts, and sets message
 * and status on it only when their keys appeared. toJson writes all four keys in a fixed order.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyPasscodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPasscodeResponse>() {

    /**
     * selectName returns the index in this list: change_token 0, attempts 1, message 2, status 3,
     * and -1 for any other key. The when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("change_token", "attempts",
        "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "changeToken")

    /**
     * Uses the boxed Integer type so that a JSON null yields null instead of failing. Shared by
     * attempts and message.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "attempts")

    /**
     * Capacity 44 is exactly the length of the result: 21 characters of prefix, 22 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VerifyPasscodeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyPasscodeResponse {
        var message: Int? = null
        var message_set: Boolean = false
        var status: String? = null
        var status_set: Boolean = false
        var changeToken: String? = null
        var attempts: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    changeToken = nullableStringAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    attempts = nullableIntAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                    continue
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                    continue
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        val _result: VerifyPasscodeResponse = VerifyPasscodeResponse(
            changeToken = changeToken,
            attempts = attempts
        )
        val _ra__passcode_VerifyPasscodeResponse_1: VerifyPasscodeResponse = _result
        // The _set flags tell an absent key from an explicit null. A missing message leaves
        // whatever value the object already holds, while "message": null overwrites it with null.
        if (message_set) {
            _ra__passcode_VerifyPasscodeResponse_1.message = message
        }
        if (status_set) {
            _ra__passcode_VerifyPasscodeResponse_1.status = status
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPasscodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("change_token")
        nullableStringAdapter.toJson(writer, value_.changeToken)
        writer.name("attempts")
        nullableIntAdapter.toJson(writer, value_.attempts)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
