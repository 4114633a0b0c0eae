/*
 * Moshi adapter for AddressDataResponse that reads the three keys in a single pass over the object
 * and writes them back in a fixed order. Every field is nullable, so a missing key or an explicit
 * null still yields a response without error. Unknown names are skipped along with their values.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddressDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddressDataResponse>() {
    /**
     * The index of each name here is what selectName returns, and that index picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("reason", "suggested_country", "available_countries")
    /**
     * Shared by reason and suggested_country, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "reason")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java)
            , emptySet()
            , "availableCountries"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddressDataResponse)"
    }

    override fun fromJson(reader: JsonReader): AddressDataResponse {
        var reason: String? = null
        var suggestedCountry: String? = null
        var availableCountries: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, the later value replaces the earlier one.
                0 -> reason = nullableStringAdapter.fromJson(reader)
                1 -> suggestedCountry = nullableStringAdapter.fromJson(reader)
                2 -> availableCountries = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults are involved, so the primary constructor takes the read values directly,
        // with null for any absent key.
        return AddressDataResponse(
            reason = reason,
            suggestedCountry = suggestedCountry,
            availableCountries = availableCountries,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressDataResponse?) {
        // Only a non-null response can be written. Nullable values have to go through a nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("suggested_country")
        nullableStringAdapter.toJson(writer, value_.suggestedCountry)
        writer.name("available_countries")
        nullableListOfStringAdapter.toJson(writer, value_.availableCountries)
        writer.endObject()
    }
}
