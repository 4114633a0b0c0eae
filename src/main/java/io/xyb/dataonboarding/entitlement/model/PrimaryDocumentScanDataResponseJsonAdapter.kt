/*
 * Reads and writes PrimaryDocumentScanDataResponse as a JSON object with Moshi, using delegate
 * adapters that are resolved once in the constructor and reused for every call. fromJson walks the
 * object's members, matches each name against a fixed options table, hands the value to the
 * delegate for its type, and builds the response only after the object closes. toJson writes the
 * six names in the same fixed order through the same delegates.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PrimaryDocumentScanDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrimaryDocumentScanDataResponse>() {
    /**
     * selectName returns the position of a name in this table, so the when branches 0 to 5 depend
     * on this exact order. Reordering these names without changing the branches would route values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggested_country",
            "available_countries", "sdk", "retake", "document_supported", "reason")

    /**
     * Shared by suggested_country, sdk and reason, since all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "suggestedCountry")

    /**
     * Types.newParameterizedType builds the full List<AvailableCountryDocumentsResponse> type, so
     * Moshi resolves an adapter that decodes each element instead of a raw List.
     */
    private val nullableListOfAvailableCountryDocumentsResponseAdapter:
            JsonAdapter<List<AvailableCountryDocumentsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AvailableCountryDocumentsResponse::class.java), emptySet(), "availableCountries")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be read as null. The same adapter
     * serves both retake and document_supported.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "retake")

    override fun toString(): String = "GeneratedJsonAdapter(${"PrimaryDocumentScanDataResponse"})"

    /**
     * Every field starts as null, so a member that is absent and a member that is explicitly null
     * both end up null. If a name repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): PrimaryDocumentScanDataResponse {
        var suggestedCountry: String? = null
        var availableCountries: List<AvailableCountryDocumentsResponse>? = null
        var sdk: String? = null
        var retake: Boolean? = null
        var documentSupported: Boolean? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for any name not in options, and the object is still read to
            // its end.
            when (reader.selectName(options)) {
                0 -> suggestedCountry = nullableStringAdapter.fromJson(reader)
                1 -> availableCountries =
                        nullableListOfAvailableCountryDocumentsResponseAdapter.fromJson(reader)
                2 -> sdk = nullableStringAdapter.fromJson(reader)
                3 -> retake = nullableBooleanAdapter.fromJson(reader)
                4 -> documentSupported = nullableBooleanAdapter.fromJson(reader)
                5 -> reason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed here so the reader is positioned after this object
        // for whatever parses next.
        reader.endObject()
        return PrimaryDocumentScanDataResponse(
                suggestedCountry = suggestedCountry,
                availableCountries = availableCountries,
                sdk = sdk,
                retake = retake,
                documentSupported = documentSupported,
                reason = reason
        )
    }

    /**
     * Null fields are passed to the delegates as nulls. Whether their names then appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PrimaryDocumentScanDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggested_country")
        nullableStringAdapter.toJson(writer, value_.suggestedCountry)
        writer.name("available_countries")
        nullableListOfAvailableCountryDocumentsResponseAdapter.toJson(writer, value_.availableCountries)
        writer.name("sdk")
        nullableStringAdapter.toJson(writer, value_.sdk)
        writer.name("retake")
        nullableBooleanAdapter.toJson(writer, value_.retake)
        writer.name("document_supported")
        nullableBooleanAdapter.toJson(writer, value_.documentSupported)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }
}
