/*
 * Reads a JSON object name by name, keeping only query and skipping every other field, then builds
 * the request once the object closes. Writing emits an object with just query. Moshi's Util builds
 * the errors for a null or absent query.
 */
package network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Converts [GraphQlRequest] between JSON and objects; query is required. */
class GraphQlRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphQlRequest>() {
    /**
     * Index 0 is query. selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun toString(): String = "GeneratedJsonAdapter(GraphQlRequest)"

    override fun fromJson(reader: JsonReader): GraphQlRequest {
        var query: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for query fails here. A repeated query key overwrites the
                // earlier value.
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, both {} and {"other":1} reach this point without a query and fail with a
        // missing-property error.
        return GraphQlRequest(query ?: throw Util.missingProperty("query", "query", reader))
    }

    override fun toJson(writer: JsonWriter, value: GraphQlRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
