/*
 * Converts PossibleAdditionalAccount between JSON and objects. Both keys are optional; unknown
 * keys are skipped.
 */
package io.xyb.dataonboarding.addaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PossibleAdditionalAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PossibleAdditionalAccount>() {
    /**
     * "currency" is index 0 and "coordinate_countries" is index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "coordinate_countries")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Reads a JSON array as a List of String. A JSON null gives a null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "coordinateCountries")

    override fun toString(): String = "GeneratedJsonAdapter(PossibleAdditionalAccount)"

    override fun fromJson(reader: JsonReader): PossibleAdditionalAccount {
        // The locals start null, matching the constructor's null defaults. A missing key and an
        // explicit null therefore produce the same object, with no set flags.
        var currency: String? = null
        var coordinateCountries: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> currency = nullableStringAdapter.fromJson(reader)
                1 -> coordinateCountries = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // skipName runs first because selectName left the unknown name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments route each value to its parameter regardless of declaration order.
        return PossibleAdditionalAccount(currency = currency, coordinateCountries = coordinateCountries)
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PossibleAdditionalAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("coordinate_countries")
        // The list is written back through the same adapter that read it.
        nullableListOfStringAdapter.toJson(writer, value.coordinateCountries)
        writer.endObject()
    }
}
