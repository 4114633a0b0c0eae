/*
 * Converts GetSettingsRequest between JSON and objects: the optional setting type, sent by name,
 * and the reference key, assigned after construction only when present.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import settings.SettingType

class GetSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSettingsRequest>() {
    /**
     * settings_type is index 0 and quaritec_reference index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings_type", "quaritec_reference")

    /**
     * Nullable, so an absent or null settings_type leaves settingType null.
     */
    private val nullableSettingTypeAdapter: JsonAdapter<SettingType?> =
        moshi.adapter(SettingType::class.java, emptySet(), "settingType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(GetSettingsRequest)"

    override fun fromJson(reader: JsonReader): GetSettingsRequest {
        var settingType: SettingType? = null
        var quaritecReference: String? = null
        // Records whether the reference key appeared, since the reference is assigned after
        // construction and an explicit null must still overwrite it.
        var quaritecReferenceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No flag here: settingType goes to the constructor, where absent and null are the
                // same.
                0 -> settingType = nullableSettingTypeAdapter.fromJson(reader)
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The setting type is the only constructor argument; the reference is handled separately
        // below.
        val result = GetSettingsRequest(settingType = settingType)
        // With no quaritec_reference key the property keeps its constructed value; with
        // "quaritec_reference": null it becomes null.
        if (quaritecReferenceSet) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetSettingsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, even when their values are null.
        writer.name("settings_type")
        nullableSettingTypeAdapter.toJson(writer, value.settingType)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}
