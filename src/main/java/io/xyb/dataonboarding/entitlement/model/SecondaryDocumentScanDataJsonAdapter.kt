/*
 * Reads and writes SecondaryDocumentScanData as a JSON object with six snake_case keys. fromJson
 * makes a single pass, handing each recognised key to an adapter for its type, including nested
 * lists and completed documents, and skips unknown keys along with their values; keys that never
 * appear leave their fields null. toJson writes all six keys in a fixed order through the same
 * adapters.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SecondaryDocumentScanDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecondaryDocumentScanData>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * depend on it: suggested_country is 0 and sdk is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggested_country",
            "available_countries", "retake", "document_supported", "completed_document", "sdk")

    /**
     * One string adapter serves both suggested_country and sdk.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "suggestedCountry")

    /**
     * Builds the List<AvailableCountryDocumentsResponse> type at runtime because a Java class
     * literal cannot express the element type; Moshi then supplies the matching list adapter.
     */
    private val nullableListOfAvailableCountryDocumentsResponseAdapter:
            JsonAdapter<List<AvailableCountryDocumentsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AvailableCountryDocumentsResponse::class.java), emptySet(), "availableCountries")

    /**
     * The boxed Boolean lets a JSON null decode to null; this adapter is shared by retake and
     * document_supported.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "retake")

    private val nullableCompletedDocumentAdapter: JsonAdapter<CompletedDocument?> =
            moshi.adapter(CompletedDocument::class.java, emptySet(), "completedDocument")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SecondaryDocumentScanData").append(')')
    }

    override fun fromJson(reader: JsonReader): SecondaryDocumentScanData {
        var suggestedCountry: String? = null
        var availableCountries: List<AvailableCountryDocumentsResponse>? = null
        var retake: Boolean? = null
        var documentSupported: Boolean? = null
        var completedDocument: CompletedDocument? = null
        var sdk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> suggestedCountry = this.nullableStringAdapter.fromJson(reader)
                1 -> availableCountries =
                        this.nullableListOfAvailableCountryDocumentsResponseAdapter.fromJson(reader)
                2 -> retake = this.nullableBooleanAdapter.fromJson(reader)
                3 -> documentSupported = this.nullableBooleanAdapter.fromJson(reader)
                4 -> completedDocument = this.nullableCompletedDocumentAdapter.fromJson(reader)
                5 -> sdk = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields an instance with every field null.
        return SecondaryDocumentScanData(
                suggestedCountry = suggestedCountry,
                availableCountries = availableCountries,
                retake = retake,
                documentSupported = documentSupported,
                completedDocument = completedDocument,
                sdk = sdk
        )
    }

    /**
     * A null value is rejected outright, so call sites that may hold null need nullSafe() on this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SecondaryDocumentScanData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggested_country")
        this.nullableStringAdapter.toJson(writer, value_.suggestedCountry)
        writer.name("available_countries")
        this.nullableListOfAvailableCountryDocumentsResponseAdapter.toJson(writer, value_.availableCountries)
        writer.name("retake")
        this.nullableBooleanAdapter.toJson(writer, value_.retake)
        writer.name("document_supported")
        this.nullableBooleanAdapter.toJson(writer, value_.documentSupported)
        writer.name("completed_document")
        this.nullableCompletedDocumentAdapter.toJson(writer, value_.completedDocument)
        writer.name("sdk")
        this.nullableStringAdapter.toJson(writer, value_.sdk)
        writer.endObject()
    }
}
