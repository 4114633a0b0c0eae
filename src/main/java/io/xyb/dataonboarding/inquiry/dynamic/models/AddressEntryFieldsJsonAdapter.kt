/*
 * Reads and writes AddressEntryFields as a flat JSON object with six string keys, using one String
 * adapter for all of them. fromJson collects each key into a nullable local, skips unknown keys,
 * and builds the data class only if every key was found with a non-null value. toJson writes the
 * same six keys in declaration order, so the output order stays the same whatever order the input
 * had.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddressEntryFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<AddressEntryFields>() {
    /**
     * selectName returns the index of a key in this list, so the order must match branches 0 to 5;
     * reordering the names without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "city", "postalCode",
            "county", "firstAddressLine", "secondAddressLine")

    /**
     * One adapter serves all six fields, and any null it returns is turned into an error by the
     * elvis throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "country")

    public override fun fromJson(reader: JsonReader): AddressEntryFields {
        var country: String? = null
        var city: String? = null
        var postalCode: String? = null
        var county: String? = null
        var firstAddressLine: String? = null
        var secondAddressLine: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"city":"X","extra":1} sets city through index 1, skips extra through
            // the -1 branch, and then fails at construction because country is missing.
            when (reader.selectName(options)) {
                0 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)
                2 -> postalCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("postalCode", "postalCode", reader)
                3 -> county = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("county",
                        "county", reader)
                4 -> firstAddressLine = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstAddressLine", "firstAddressLine", reader)
                5 -> secondAddressLine = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("secondAddressLine", "secondAddressLine", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key,
                    // and a nested object or array is consumed whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in constructor order, so when several are missing the error names
        // country before the others.
        return AddressEntryFields(
                country = country ?: throw Util.missingProperty("country", "country", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode",
                        reader),
                county = county ?: throw Util.missingProperty("county", "county", reader),
                firstAddressLine = firstAddressLine ?: throw
                        Util.missingProperty("firstAddressLine", "firstAddressLine", reader),
                secondAddressLine = secondAddressLine ?: throw
                        Util.missingProperty("secondAddressLine", "secondAddressLine", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AddressEntryFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("county")
        stringAdapter.toJson(writer, value_.county)
        writer.name("firstAddressLine")
        stringAdapter.toJson(writer, value_.firstAddressLine)
        writer.name("secondAddressLine")
        stringAdapter.toJson(writer, value_.secondAddressLine)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddressEntryFields").append(')') }
}
