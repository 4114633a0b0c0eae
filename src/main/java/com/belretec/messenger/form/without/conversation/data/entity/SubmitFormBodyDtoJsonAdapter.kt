/*
 * Converts SubmitFormBodyDto to and from a JSON object with the keys formId, formVersion and
 * language. formId and formVersion share one String adapter, and language gets its own. Only the
 * first two are checked for null, so language may be absent or null and then stays null. fromJson
 * ignores unknown keys, and toJson passes all three values to their adapters in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.AdapterLookup
import common.StringBuilderHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubmitFormBodyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitFormBodyDto>() {
    /**
     * Positions 0, 1 and 2 map to formId, formVersion and language and must stay aligned with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formId", "formVersion", "language")

    private val stringAdapter: JsonAdapter<String> = AdapterLookup.forClass(moshi, String::class.java, "formId",
            "moshi.adapter(String::cl…ptySet(),\n      \"formId\")")

    /**
     * This adapter serves the nullable field: fromJson never rejects its null result.
     */
    private val languageAdapter: JsonAdapter<String> = AdapterLookup.forClass(moshi, String::class.java, "language",
            "moshi.adapter(String::cl…  emptySet(), \"language\")")

    override fun fromJson(reader: JsonReader): SubmitFormBodyDto? {
        reader.beginObject()
        var formId: String? = null
        var formVersion: String? = null
        var language: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // formId and formVersion reuse stringAdapter, so the non-null rule is enforced by
                // these explicit checks rather than by the adapter.
                0 -> formId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId", "formId", reader)
                1 -> formVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formVersion",
                        "formVersion", reader)
                // For example, {"formId":"a","formVersion":"1","language":null} yields language =
                // null without error, exactly as when the key is missing.
                2 -> language = languageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in order, so a body lacking both formId and formVersion
        // reports formId.
        return SubmitFormBodyDto(
                formId = formId ?: throw Util.missingProperty("formId", "formId", reader),
                formVersion = formVersion ?: throw Util.missingProperty("formVersion", "formVersion", reader),
                language = language
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitFormBodyDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formId")
        stringAdapter.toJson(writer, value_.formId)
        writer.name("formVersion")
        stringAdapter.toJson(writer, value_.formVersion)
        writer.name("language")
        // language is always handed to languageAdapter, even when null; what ends up in the output
        // for null is decided by that adapter and the writer.
        languageAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    override fun toString(): String = StringBuilderHelper.appendWrapped(StringBuilder(39), "GeneratedJsonAdapter(", "SubmitFormBodyDto", ')',
            "toString(...)")
}
