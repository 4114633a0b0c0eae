/*
 * Reads and writes the Elevio settings block of SettingsDto through Moshi. Field adapters are
 * fetched once in the constructor and then reused. fromJson collects each recognised key into a
 * local and checks the required ones after the object closes. toJson emits all three keys in
 * declaration order. companyId may be absent or null, while displayType and searchBarPlaceholder
 * must be present and non-null.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDto_ElevioJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.Elevio>() {
    /**
     * Indexes 0 to 2 returned by selectName follow this order and pick the when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "companyId",
        "displayType",
        "searchBarPlaceholder"
    )

    private val companyIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyId")

    private val displayTypeAdapter: JsonAdapter<ElevioDisplayType> =
        moshi.adapter(ElevioDisplayType::class.java, emptySet(), "displayType")

    private val searchBarPlaceholderAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "searchBarPlaceholder")

    /**
     * An object holding only companyId and displayType gets past the loop and then fails with a
     * missing-property error for searchBarPlaceholder. If searchBarPlaceholder is JSON null
     * instead, parsing fails as soon as that value is read.
     */
    override fun fromJson(reader: JsonReader): SettingsDto.Elevio? {
        var companyId: String? = null
        var displayType: ElevioDisplayType? = null
        var searchBarPlaceholder: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyId = companyIdAdapter.fromJson(reader)
                1 -> displayType = displayTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayType", "displayType", reader)
                2 -> searchBarPlaceholder = searchBarPlaceholderAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("searchBarPlaceholder", "searchBarPlaceholder",
                        reader)
                -1 -> {
                    // Unknown keys and their values, nested or not, are dropped so extra fields in
                    // the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsDto.Elevio(
            companyId = companyId,
            displayType = displayType ?: throw Util.missingProperty("displayType", "displayType",
                reader),
            searchBarPlaceholder = searchBarPlaceholder ?: throw Util.missingProperty("searchBarPlaceholder",
                "searchBarPlaceholder", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsDto.Elevio?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyId")
        companyIdAdapter.toJson(writer, value.companyId)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value.displayType)
        writer.name("searchBarPlaceholder")
        searchBarPlaceholderAdapter.toJson(writer, value.searchBarPlaceholder)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact result length: 21 for the prefix, 18 for the name and 1 for the
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SettingsDto.Elevio").append(')')
        }
    }
}
