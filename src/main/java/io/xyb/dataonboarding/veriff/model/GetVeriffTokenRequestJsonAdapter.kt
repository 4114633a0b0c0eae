/*
 * Converts the token request to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once, matches each key against a fixed options table and keeps the values in
 * locals. It then builds the data class and assigns the fourth key afterwards, because that key is
 * not a constructor parameter. toJson writes all four keys in table order.
 */
package io.xyb.dataonboarding.veriff.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetVeriffTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetVeriffTokenRequest>() {
    /**
     * selectName returns an index into this list, so the order must match the when branches below;
     * unmatched names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country",
            "features", "document_type", "quaritec_reference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "features")

    override fun fromJson(reader: JsonReader): GetVeriffTokenRequest {
        var country: String? = null
        var documentType: String? = null
        var quaritecReference: String? = null

        var features: String? = null

        // Records whether the fourth key appeared at all, so an explicit JSON null can be told
        // apart from an absent key.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> country = nullableStringAdapter.fromJson(reader)
                // A JSON null for features throws here; a missing key is caught when the result is
                // built.
                1 -> features = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features", reader)
                2 -> documentType = nullableStringAdapter.fromJson(reader)
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = GetVeriffTokenRequest(
            country = country,
            features = features ?: throw Util.missingProperty("features", "features", reader),
            documentType = documentType)
        // Assigned only when the key was present, so an absent key leaves the property as
        // construction set it, while an explicit null overwrites it.
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetVeriffTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("features")
        stringAdapter.toJson(writer, value_.features)
        writer.name("document_type")
        nullableStringAdapter.toJson(writer, value_.documentType)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the built text (21 + 21 + 1), so the builder never grows.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetVeriffTokenRequest").append(')')
    }
}
