/*
 * Converts OB2StartProviderLinkingRequest to and from JSON with Moshi, with the same flow as the
 * renewal adapter. fromJson collects market, locale and the optional reference in locals. It then
 * constructs the request, throwing if a required key is missing, and applies the reference only if
 * its key was present. toJson writes all three keys in a fixed order.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OB2StartProviderLinkingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OB2StartProviderLinkingRequest>() {
    /**
     * The order fixes the selectName indices used below: market is 0, locale is 1 and the
     * reference is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("market", "locale",
        "quaritec_reference")

    /**
     * One non-null String adapter serves both required fields, so a null from it means a JSON null
     * and leads to unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "market")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): OB2StartProviderLinkingRequest {
        var market: String? = null
        var locale: String? = null
        var quaritecReference: String? = null
        // Without this flag, a missing key and an explicit null would both set the property to
        // null; with it, only a present key changes the result.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for market fails at once; if the key is absent instead, the failure
                // comes from missingProperty after endObject.
                0 -> market = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("market",
                "market", reader)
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
        // For example, {"market":"x","locale":"y","extra":1} skips extra and builds the request,
        // while dropping market makes this call throw.
        val result = OB2StartProviderLinkingRequest(
            market = market ?: throw Util.missingProperty("market", "market", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
        )
        if (quaritecReference_set) {
            // The data class has no reference parameter, so the value is set on the built object
            // rather than passed in.
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: OB2StartProviderLinkingRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("market")
        stringAdapter.toJson(writer, value.market)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("quaritec_reference")
        // Unlike the required fields, the reference goes through the nullable adapter, so a null
        // property is written as JSON null and does not throw.
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * The capacity 52 equals 21 prefix characters, 30 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("OB2StartProviderLinkingRequest").append(')')
    }
}
