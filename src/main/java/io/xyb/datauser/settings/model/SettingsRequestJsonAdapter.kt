/*
 * Converts SettingsRequest between JSON and objects. Every key is optional; the reference key is
 * assigned after construction only when present.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsRequest>() {
    /**
     * selectName indices 0 to 3 follow this order; the JSON key settings_type fills the
     * settingType property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "settings_type", "public_key", "quaritec_reference")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(SettingsRequest)"

    override fun fromJson(reader: JsonReader): SettingsRequest {
        var value: String? = null
        var settingType: String? = null
        var publicKey: String? = null
        var quaritecReference: String? = null
        // Records whether quaritec_reference appeared at all, so an explicit JSON null can be told
        // apart from an absent key.
        var quaritecReferenceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = nullableStringAdapter.fromJson(reader)
                1 -> settingType = nullableStringAdapter.fromJson(reader)
                2 -> publicKey = nullableStringAdapter.fromJson(reader)
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    // The flag is set even when the value read is null.
                    quaritecReferenceSet = true
                }
                -1 -> {
                    // Unknown keys are skipped with their values instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only value, settingType and publicKey go through the constructor; quaritecReference is a
        // settable property assigned afterwards.
        val result = SettingsRequest(value = value, settingType = settingType, publicKey = publicKey)
        // When the key is absent, the property keeps the value SettingsRequest gave it. When the
        // key is present it is overwritten, even with null: {"quaritec_reference": null} assigns
        // null, while {} leaves the property as constructed.
        if (quaritecReferenceSet) result.quaritecReference = quaritecReference
        return result
    }

    override fun toJson(writer: JsonWriter, value: SettingsRequest?) {
        // A null request is refused rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("settings_type")
        nullableStringAdapter.toJson(writer, value.settingType)
        writer.name("public_key")
        nullableStringAdapter.toJson(writer, value.publicKey)
        // quaritec_reference is written on every call, whether or not it was present when the
        // object was read.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}
