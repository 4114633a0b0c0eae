/*
 * Reads and writes InvalidFile as a JSON object holding "fieldId" and "reason". Each field has its
 * own adapter, taken from the Moshi passed in. The reason adapter is looked up by the nested enum
 * class, so how that value appears in JSON depends on what Moshi returns for it. fromJson collects
 * the keys in any order, ignores unknown ones and requires both; toJson always writes fieldId and
 * then reason.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.AdapterLookup
import common.StringBuilderHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InvalidFileJsonAdapter(moshi: Moshi) : JsonAdapter<InvalidFile>() {
    /**
     * The positions here (0 for fieldId, 1 for reason) are what the branches in fromJson switch
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "reason")

    private val fieldIdAdapter: JsonAdapter<String> = AdapterLookup.forClass(moshi, String::class.java, "fieldId",
            "moshi.adapter(String::cl…tySet(),\n      \"fieldId\")")

    private val reasonAdapter: JsonAdapter<InvalidFile.InvalidFileReason> = AdapterLookup.forClass(moshi,
            InvalidFile.InvalidFileReason::class.java, "reason", "moshi.adapter(InvalidFil…va, emptySet(), \"reason\")")

    override fun fromJson(reader: JsonReader): InvalidFile? {
        reader.beginObject()
        var fieldId: String? = null
        var reason: InvalidFile.InvalidFileReason? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null fieldId fails immediately here; a repeated key simply
                // overwrites the earlier value.
                0 -> fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId", "fieldId",
                        reader)
                // A reason string that the enum adapter cannot map is handled by that adapter, not
                // here; only a null result is rejected at this point.
                1 -> reason = reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Checks run in constructor-argument order, so if both keys are absent, the error names
        // fieldId.
        reader.endObject()
        return InvalidFile(
                fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
                reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    /**
     * Requires a non-null value and writes both fields unconditionally, because neither property
     * is nullable.
     */
    override fun toJson(writer: JsonWriter, value_: InvalidFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value_.fieldId)
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = StringBuilderHelper.appendWrapped(StringBuilder(33), "GeneratedJsonAdapter(", "InvalidFile", ')',
            "toString(...)")
}
