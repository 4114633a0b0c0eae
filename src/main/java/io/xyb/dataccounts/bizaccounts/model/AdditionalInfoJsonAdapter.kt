/*
 * Converts AdditionalInfo to and from a JSON object with keys number_of_employees,
 * field_of_operation and web_site. fromJson gathers each key into a nullable local as it appears,
 * in any order, then requires all three once the object closes. toJson writes the three keys in a
 * fixed order. Both directions share one Int adapter and one String adapter, obtained from the
 * Moshi instance when this adapter is built.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdditionalInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalInfo>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(AdditionalInfo)"
    }

    /**
     * Key order here fixes the indices selectName returns: 0 for number_of_employees, 1 for
     * field_of_operation, 2 for web_site, and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "number_of_employees",
        "field_of_operation",
        "web_site"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldOfOperation")

    override fun fromJson(reader: JsonReader): AdditionalInfo {
        var type_: Int? = null
        var fieldOfOperation_: String? = null
        var webSite_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here at once, before the
                    // missing-key checks below.
                    type_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "number_of_employees", reader
                    )
                }
                1 -> {
                    fieldOfOperation_ = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fieldOfOperation", "field_of_operation",
                            reader
                        )
                }
                2 -> {
                    webSite_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webSite", "web_site", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and is reported as missing; a duplicated
        // key simply keeps its last value.
        val type = type_ ?: throw Util.missingProperty("type", "number_of_employees", reader)
        val fieldOfOperation = fieldOfOperation_ ?: throw Util.missingProperty(
            "fieldOfOperation", "field_of_operation", reader
        )
        val webSite = webSite_ ?: throw Util.missingProperty("webSite", "web_site", reader)
        return AdditionalInfo(type, fieldOfOperation, webSite)
    }

    /**
     * Throws on a null argument, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdditionalInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("number_of_employees")
        intAdapter.toJson(writer, value_.type)

        writer.name("field_of_operation")
        stringAdapter.toJson(writer, value_.fieldOfOperation)

        writer.name("web_site")
        stringAdapter.toJson(writer, value_.webSite)

        writer.endObject()
    }
}
