/*
 * Converts PotPaymentLimitRequest to and from JSON: direction is required, and quaritec_reference is
 * optional and not taken by the constructor. fromJson reads both keys in any order and builds the
 * object from direction alone. It then assigns quaritecReference only if that key appeared, so an
 * absent key keeps the existing default, while an explicit null overwrites it. toJson writes both
 * names in a fixed order; whether a null reference appears depends on the writer's serializeNulls
 * setting.
 */
package io.xyb.dataccounts.pots.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PotPaymentLimitRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PotPaymentLimitRequest>() {
    /**
     * Index 1 maps to quaritecReference, a property inherited from Request rather than a constructor
     * parameter.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("direction", "quaritec_reference")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "direction")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): PotPaymentLimitRequest? {
        var direction: String? = null
        var quaritecReference: String? = null
        // Presence is tracked separately because null is a valid decoded value and cannot signal
        // that the key was absent.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // direction must be a non-null string; {"direction": null} throws here.
                0 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
                        "direction", reader)
                1 -> {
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
        val result = PotPaymentLimitRequest(
                direction = direction ?: throw Util.missingProperty("direction", "direction",
                        reader)
        )
        // Assigned after construction because the constructor has no such parameter; skipping it
        // when unset keeps the Request default.
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PotPaymentLimitRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * The capacity 44 is exactly the length of GeneratedJsonAdapter(PotPaymentLimitRequest).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PotPaymentLimitRequest").append(')')
    }
}
