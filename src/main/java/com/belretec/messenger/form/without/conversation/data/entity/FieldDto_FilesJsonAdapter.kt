/*
 * Reads and writes FieldDto.Files as a JSON object through Moshi, using the four common field keys
 * plus description, uploadFailedWarning and addFileLabel. fromJson loops over the keys, maps each
 * to an index via the options table, and parses it with a delegate adapter. The Files object is
 * built only after the whole object is consumed. Only fieldId and validations are required, and
 * the five other strings stay null when absent. toJson emits all seven keys in declaration order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FieldDto_FilesJsonAdapter(moshi: Moshi) : JsonAdapter<FieldDto.Files>() {
    /**
     * selectName returns the position of a matched name, 0 to 6, and -1 for anything else;
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "placeholder", "label",
            "validations", "description", "uploadFailedWarning", "addFileLabel")

    private val fieldIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "fieldId")

    /**
     * All five optional text properties share this adapter, and its results are stored without a
     * null check, so a JSON null leaves the property null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "placeholder")

    private val validationsAdapter: JsonAdapter<List<ValidationDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDto::class.java),
            emptySet(), "validations")

    public override fun fromJson(reader: JsonReader): FieldDto.Files {
        var fieldId: String? = null
        var placeholder: String? = null
        var label: String? = null
        var validations: List<ValidationDto>? = null
        var description: String? = null
        var uploadFailedWarning: String? = null
        var addFileLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    fieldId = fieldIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                            "fieldId", reader)
                1 -> placeholder = stringAdapter.fromJson(reader)

                2 -> label = stringAdapter.fromJson(reader)

                // An explicit null list is rejected, but an empty array is accepted and yields an
                // empty list.
                3 ->
                    validations = validationsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("validations", "validations", reader)
                4 -> description = stringAdapter.fromJson(reader)

                5 -> uploadFailedWarning = stringAdapter.fromJson(reader)

                6 -> addFileLabel = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldDto.Files(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            placeholder = placeholder,
            label = label,
            validations = validations ?: throw Util.missingProperty("validations", "validations",
                    reader),
            description = description,
            uploadFailedWarning = uploadFailedWarning,
            addFileLabel = addFileLabel
        )
    }

    /**
     * Null input is refused outright; callers that must write null wrap this adapter with
     * nullSafe(), which handles null before this method runs.
     */
    public override fun toJson(writer: JsonWriter, value_: FieldDto.Files?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        fieldIdAdapter.toJson(writer, value_.fieldId)
        // Whether a null optional value appears as a JSON null or is dropped depends on the
        // writer's serializeNulls setting.
        writer.name("placeholder")
        stringAdapter.toJson(writer, value_.placeholder)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("validations")
        validationsAdapter.toJson(writer, value_.validations)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("uploadFailedWarning")
        stringAdapter.toJson(writer, value_.uploadFailedWarning)
        writer.name("addFileLabel")
        stringAdapter.toJson(writer, value_.addFileLabel)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FieldDto.Files").append(')') }
}
