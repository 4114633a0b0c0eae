/*
 * Converts a CompanyReferenceValue to and from a JSON object with two required string keys,
 * COMPANY_REFERENCE_TYPE and value, which map to the type and value properties. Both directions
 * use one String adapter taken from the Moshi instance at construction. Reading collects the keys
 * in any order into locals and builds the object only after the closing brace, once both are known
 * to be present.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyReferenceValueJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyReferenceValue>() {
    /**
     * Index order here is what selectName returns, so 0 is COMPANY_REFERENCE_TYPE and 1 is value;
     * reordering this list breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("COMPANY_REFERENCE_TYPE", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("CompanyReferenceValue")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyReferenceValue {
        var type: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and an explicit JSON null for either
            // key fails at once instead of waiting for the missing-property check.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "COMPANY_REFERENCE_TYPE", reader
                    )
                }
                1 -> {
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
        if (type == null) {
            throw Util.missingProperty("type", "COMPANY_REFERENCE_TYPE", reader)
        }
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return CompanyReferenceValue(
            type = type,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyReferenceValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("COMPANY_REFERENCE_TYPE")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
