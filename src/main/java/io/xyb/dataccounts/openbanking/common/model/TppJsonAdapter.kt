/*
 * Reads and writes Tpp as JSON with the keys tpp_name and tpp_logo_url. Both fields are nullable
 * strings that share one delegate adapter. A missing key and a null value both give null, so
 * fromJson on {} returns a Tpp with both fields null.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TppJsonAdapter(moshi: Moshi) : JsonAdapter<Tpp>() {
    /**
     * tpp_name is index 0 and tpp_logo_url is index 1, and the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tpp_name", "tpp_logo_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(Tpp)"

    override fun fromJson(reader: JsonReader): Tpp {
        var name: String? = null
        var logoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No presence flags are kept, because both values go straight into the constructor.
        return Tpp(
                name = name,
                logoUrl = logoUrl)
    }

    override fun toJson(writer: JsonWriter, value_: Tpp?) {
        // Only the Tpp itself must be non-null, while its fields may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tpp_name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("tpp_logo_url")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }
}
