/*
 * Converts TermsAndConditionsResponse between JSON and objects. The terms HTML is required, the
 * changelog optional; message and status are assigned only when their keys are present.
 */
package io.xyb.datasession.terms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsAndConditionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TermsAndConditionsResponse>() {
    /**
     * Index 0 is the terms HTML, 1 the changelog, 2 message and 3 status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "terms_and_conditions_html",
        "terms_changelog_html",
        "message",
        "status"
    )

    /**
     * Non-null String adapter for the required HTML; a null it returns is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "termsHtml")

    /**
     * Shared by the changelog and status, both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "termsChangelogHtml")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(TermsAndConditionsResponse)"

    override fun fromJson(reader: JsonReader): TermsAndConditionsResponse {
        var termsHtml: String? = null
        var termsChangelogHtml: String? = null
        var message: Int? = null
        // The flags let an explicit null overwrite message or status while an absent key leaves
        // them as constructed.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present null is rejected at once; absence is rejected only after the loop.
                0 -> termsHtml = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("termsHtml", "terms_and_conditions_html", reader)
                // Absent and null both give a null changelog, so no flag is needed.
                1 -> termsChangelogHtml = nullableStringAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing check runs inside the constructor call, after the reader has left the
        // object.
        val result = TermsAndConditionsResponse(
            termsHtml = termsHtml ?: throw Util.missingProperty("termsHtml", "terms_and_conditions_html", reader),
            termsChangelogHtml = termsChangelogHtml
        )
        // For {"terms_and_conditions_html":"<p/>","message":3} message becomes 3 and status stays
        // as constructed; a later duplicate message key would overwrite the 3.
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    /**
     * Keys are written in table order, and the three optional ones appear even when null.
     */
    override fun toJson(writer: JsonWriter, value: TermsAndConditionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms_and_conditions_html")
        stringAdapter.toJson(writer, value.termsHtml)
        writer.name("terms_changelog_html")
        nullableStringAdapter.toJson(writer, value.termsChangelogHtml)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
