/*
 * Converts NationalityRequest to and from JSON. The required country goes through the constructor,
 * and the optional inherited reference is assigned only when its key was seen. Unknown keys are
 * skipped, and both keys are always written.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NationalityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NationalityRequest>() {
    /**
     * Index 0 maps to country and index 1 to quaritec_reference, which matches the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("country", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryIso3")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): NationalityRequest {
        var countryIso3: String? = null
        var quaritecReference: String? = null
        // Tells an explicit null reference apart from an absent one, so only a key that is present
        // overwrites the inherited value.
        var quaritecReferenceSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"country": null} throws unexpectedNull here, while {} gets through
                // the loop and throws missingProperty at construction.
                0 -> countryIso3 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "countryIso3",
                        "country",
                        reader
                    )
                1 -> {

                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = NationalityRequest(
            countryIso3 ?: throw Util.missingProperty("countryIso3", "country", reader)
        )

        if (quaritecReferenceSet) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    /**
     * Throws on a null object instead of writing JSON null. Wrapping the adapter with nullSafe
     * allows null.
     */
    override fun toJson(writer: JsonWriter, value_: NationalityRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.countryIso3)

        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NationalityRequest").append(')')
    }
}
