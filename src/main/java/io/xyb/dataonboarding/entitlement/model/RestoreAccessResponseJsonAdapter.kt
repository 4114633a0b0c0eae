/*
 * Reads and writes RestoreAccessResponse as a one-member JSON object through Moshi, delegating the
 * reason value to a nullable String adapter fetched once at construction. Any member other than
 * reason is skipped when reading, and writing emits only reason.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RestoreAccessResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestoreAccessResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reason")

    override fun toString(): String = "GeneratedJsonAdapter(${"RestoreAccessResponse"})"

    /**
     * An absent reason and a JSON null reason both leave the field null, which toEntity later
     * turns into UNKNOWN.
     */
    override fun fromJson(reader: JsonReader): RestoreAccessResponse {
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RestoreAccessResponse(
                reason = reason
        )
    }

    /**
     * The exception is thrown before beginObject, so a null response leaves the writer untouched.
     */
    override fun toJson(writer: JsonWriter, value_: RestoreAccessResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
