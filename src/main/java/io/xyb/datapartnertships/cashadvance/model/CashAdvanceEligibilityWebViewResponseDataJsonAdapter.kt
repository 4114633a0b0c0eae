/*
 * Reads and writes CashAdvanceEligibilityWebViewResponseData for Moshi, mapping
 * "onboarding_web_view_url" to url and "default_timeout_in_sec" to timeout. Every key is optional.
 * An empty object {} yields an instance with url and timeout null, and message and status left as
 * constructed.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CashAdvanceEligibilityWebViewResponseDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceEligibilityWebViewResponseData>() {
    /**
     * selectName returns these positions: 0 for url, 1 for timeout, 2 for message, 3 for status,
     * and -1 for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onboarding_web_view_url",
            "default_timeout_in_sec",
            "message",
            "status")

    /**
     * One nullable String adapter serves both url and status, and the nullable Int adapter below
     * serves both timeout and message, since each pair has the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "timeout")

    override fun fromJson(reader: JsonReader): CashAdvanceEligibilityWebViewResponseData? {
        var url: String? = null
        var timeout: Int? = null
        var message: Int? = null
        // The flag is set only when the key appears, so an explicit "message": null writes null,
        // while a missing key leaves the property untouched.
        var message_set = false
        var status: String? = null
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> timeout = nullableIntAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No key is required here, so unlike the other adapters, construction never throws for a
        // missing property.
        return CashAdvanceEligibilityWebViewResponseData(
                url = url,
                timeout = timeout
        ).apply {
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: CashAdvanceEligibilityWebViewResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onboarding_web_view_url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("default_timeout_in_sec")
        nullableIntAdapter.toJson(writer, value_.timeout)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 63 equals 21 for the prefix, 41 for the class name and 1 for the closing
        // parenthesis.
        return StringBuilder(63).append("GeneratedJsonAdapter(").append("CashAdvanceEligibilityWebViewResponseData")
                .append(')').toString()
    }
}
