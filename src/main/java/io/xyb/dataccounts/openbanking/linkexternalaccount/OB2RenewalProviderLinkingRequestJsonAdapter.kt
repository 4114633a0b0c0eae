/*
 * Reads and writes OB2RenewalProviderLinkingRequest as a JSON object through Moshi. fromJson reads
 * the object's names in a single pass, matches each one against the options table by index and
 * holds each value in a local, then builds the request once the object is closed. toJson always
 * writes the same three keys in a fixed order. Both delegate adapters are taken from the Moshi
 * instance once, at construction, and both directions use them.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OB2RenewalProviderLinkingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OB2RenewalProviderLinkingRequest>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches 0, 1
     * and 2 rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credentials_id", "locale",
        "quaritec_reference")

    /**
     * Non-null adapter shared by credentials_id and locale; a JSON null read through it gives
     * null, which fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "credentialsId")

    /**
     * Nullable adapter for the reference field, so an explicit JSON null is accepted and stored
     * instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): OB2RenewalProviderLinkingRequest {
        var credentialsId: String? = null
        var locale: String? = null
        var quaritecReference: String? = null
        // Records whether the key appeared, so an absent key leaves the property's existing value
        // alone while an explicit null overwrites it.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, unlike a missing
                // key, which fails later with missingProperty; a repeated key keeps the last
                // value.
                0 -> credentialsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentialsId",
                "credentials_id", reader)
                1 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
                reader)
                2 -> {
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
        // Required fields are checked only after the whole object is consumed: {"locale":"en"}
        // reads to the end, then throws missingProperty for credentials_id.
        val result = OB2RenewalProviderLinkingRequest(
            credentialsId = credentialsId ?: throw Util.missingProperty("credentialsId",
            "credentials_id", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
        )
        if (quaritecReference_set) {
            // The reference is assigned after construction because the constructor call takes only
            // the two required fields.
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: OB2RenewalProviderLinkingRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credentials_id")
        stringAdapter.toJson(writer, value.credentialsId)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        // The reference key is written even when null; whether the null pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * The capacity 54 is the exact length of the result: 21 characters of prefix, 32 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OB2RenewalProviderLinkingRequest").append(')')
    }
}
