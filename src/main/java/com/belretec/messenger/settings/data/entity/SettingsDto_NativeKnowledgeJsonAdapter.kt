/*
 * Converts the NativeKnowledge settings object to and from a JSON object with three required keys.
 * fromJson reads the object once, matching each key to its index in options and passing its value
 * to the delegate adapter that Moshi supplied for that field. It builds the object only after
 * endObject. toJson writes the same three keys in a fixed order through the same delegates.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDto_NativeKnowledgeJsonAdapter constructor(moshi: Moshi) : JsonAdapter<SettingsDto.NativeKnowledge>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep this order. The first key is spelled "helpcenterId" with a lowercase c,
     * and matching is exact, so an input key spelled differently is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("helpcenterId",
          "displayType", "searchBarPlaceholder")

    private val helpCenterIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "helpCenterId")

    private val displayTypeAdapter: JsonAdapter<SettingsDto.NativeKnowledge.DisplayType> =
        moshi.adapter(SettingsDto.NativeKnowledge.DisplayType::class.java, emptySet(), "displayType")

    /**
     * The map is resolved from a parameterized Map<String, String> type so that both keys and
     * values are read as strings.
     */
    private val searchBarPlaceholderAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "searchBarPlaceholder")

    /**
     * The capacity 49 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 27 for
     * the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SettingsDto.NativeKnowledge").append(')')
    }

    override fun fromJson(reader: JsonReader): SettingsDto.NativeKnowledge {
        var helpCenterId: String? = null
        var displayType: SettingsDto.NativeKnowledge.DisplayType? = null
        var searchBarPlaceholder: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value fails here, naming both the property and the key. A repeated
                // key overwrites the earlier value, so the last one wins.
                0 -> helpCenterId =
                        helpCenterIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpCenterId", "helpcenterId", reader)
                1 -> displayType =
                        displayTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayType", "displayType", reader)
                2 -> searchBarPlaceholder =
                        searchBarPlaceholderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchBarPlaceholder", "searchBarPlaceholder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A variable still null here means its key never appeared, so missingProperty reports that
        // field.
        return SettingsDto.NativeKnowledge(
          helpCenterId = helpCenterId ?: throw Util.missingProperty("helpCenterId", "helpcenterId", reader),
          displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
          searchBarPlaceholder = searchBarPlaceholder ?: throw Util.missingProperty("searchBarPlaceholder", "searchBarPlaceholder", reader)
        )      }

    override fun toJson(writer: JsonWriter, value_: SettingsDto.NativeKnowledge?) {
        // Null is never written as JSON null here; callers who need that must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helpcenterId")
        helpCenterIdAdapter.toJson(writer, value_.helpCenterId)
        writer.name("displayType")
        displayTypeAdapter.toJson(writer, value_.displayType)
        writer.name("searchBarPlaceholder")
        searchBarPlaceholderAdapter.toJson(writer, value_.searchBarPlaceholder)
        writer.endObject()
    }
}
