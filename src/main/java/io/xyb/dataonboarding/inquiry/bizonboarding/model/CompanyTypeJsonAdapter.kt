/*
 * Reads and writes CompanyType as a JSON object holding a single required string key, value.
 * Reading ignores unknown keys and rejects an explicit null. It rejects an object without value
 * only after the whole object is consumed. Writing always emits exactly that one key.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompanyType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "value"
    )

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 of the class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("CompanyType")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyType {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for value and -1 for any other name; for -1 the unmatched name is
            // still pending, so the name and its value are both skipped to leave the reader on the
            // next key.
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__", "value", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return CompanyType(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
