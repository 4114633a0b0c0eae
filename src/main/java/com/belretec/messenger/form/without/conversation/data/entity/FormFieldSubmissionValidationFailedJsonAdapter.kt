/*
 * Converts FormFieldSubmissionValidationFailed to and from a JSON object with the keys fieldId and
 * validation. fieldId goes through Moshi's String adapter. validation is handed to whatever
 * adapter Moshi supplies for ValidationDto, so the nested parsing rules live there. Both fields
 * are required: fromJson collects them in any order, skips unknown keys, and constructs the object
 * only after endObject.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormFieldSubmissionValidationFailedJsonAdapter(moshi: Moshi) : JsonAdapter<FormFieldSubmissionValidationFailed>() {
    /**
     * Option indexes 0 and 1 must match the when branches in fromJson; reordering these names
     * would swap which variable receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldId", "validation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fieldId")

    private val validationAdapter: JsonAdapter<ValidationDto> =
        moshi.adapter(ValidationDto::class.java, emptySet(), "validation")

    override fun fromJson(reader: JsonReader): FormFieldSubmissionValidationFailed {
        var fieldId: String? = null
        var validation: ValidationDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldId",
                    "fieldId", reader)
                // A JSON null for validation is rejected here rather than passed on to the
                // constructor.
                1 -> validation = validationAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("validation", "validation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"fieldId":"a"} the loop ends with validation still null, so missingProperty
        // throws and names validation.
        return FormFieldSubmissionValidationFailed(
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", reader),
            validation = validation ?: throw Util.missingProperty("validation", "validation",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormFieldSubmissionValidationFailed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldId")
        stringAdapter.toJson(writer, value_.fieldId)
        writer.name("validation")
        validationAdapter.toJson(writer, value_.validation)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("FormFieldSubmissionValidationFailed")
        append(')')
    }
}
