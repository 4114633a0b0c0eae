/*
 * Converts GetTermsAndConditionsRequest between JSON and objects. language and terms_type are
 * required; the reference key is assigned after construction, and only when present.
 */
package io.xyb.datasession.terms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import terms.TermsType

class GetTermsAndConditionsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTermsAndConditionsRequest>() {
    /**
     * Index 0 is language, 1 terms_type and 2 quaritec_reference.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("language", "terms_type", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * A null from this adapter is rejected in fromJson, since termsType is required.
     */
    private val termsTypeAdapter: JsonAdapter<TermsType> =
        moshi.adapter(TermsType::class.java, emptySet(), "termsType")

    /**
     * Nullable because the reference may be absent or null in either direction.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(GetTermsAndConditionsRequest)"

    override fun fromJson(reader: JsonReader): GetTermsAndConditionsRequest {
        var language: String? = null
        var termsType: TermsType? = null
        var quaritecReference: String? = null
        // Records whether the reference key appeared at all, since the reference is not a
        // constructor parameter and an explicit null must still overwrite the object's own value.
        var quaritecReferenceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either required key fails here, before the loop ends.
                0 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)
                1 -> termsType = termsTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("termsType", "terms_type", reader)
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required values are checked in argument order, so with both missing the error names
        // language.
        val result = GetTermsAndConditionsRequest(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            termsType = termsType ?: throw Util.missingProperty("termsType", "terms_type", reader)
        )
        // With no quaritec_reference key the property keeps whatever the constructor gave it; with
        // "quaritec_reference": null it is set to null.
        if (quaritecReferenceSet) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetTermsAndConditionsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("terms_type")
        termsTypeAdapter.toJson(writer, value.termsType)
        writer.name("quaritec_reference")
        // All three keys are written, the reference included even when it is null.
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}
