/*
 * Converts FormSubmissionFailed objects to and from a JSON object with the keys "type" and
 * "failedValidations", using Moshi. The constructor gets one adapter per field from the supplied
 * Moshi, and fromJson and toJson pass each value through those adapters. Reading accepts the keys
 * in any order, skips unknown keys, and fails if either key is missing or null. Writing always
 * emits both keys, in a fixed order.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import common.AdapterLookup
import common.FailedValidation
import common.TypeAdapterLookup
import common.StringBuilderHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FormSubmissionFailedJsonAdapter(moshi: Moshi) : JsonAdapter<FormSubmissionFailed>() {
    /**
     * selectName returns the position of a key in this list. So 0 means "type" and 1 means
     * "failedValidations", and these positions must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "failedValidations")

    private val typeAdapter: JsonAdapter<String> = AdapterLookup.forClass(moshi, String::class.java, "type",
            "moshi.adapter(String::cl…emptySet(),\n      \"type\")")

    /**
     * The list's element type is the FailedValidation base class, so how each element is read or
     * written depends entirely on the adapter Moshi supplies for that type.
     */
    private val failedValidationsAdapter: JsonAdapter<List<FailedValidation>> = TypeAdapterLookup.forType(moshi,
            Types.newParameterizedType(List::class.java, FailedValidation::class.java), "failedValidations",
            "moshi.adapter(Types.newP…t(), \"failedValidations\")")

    override fun fromJson(reader: JsonReader): FormSubmissionFailed? {
        reader.beginObject()
        var type: String? = null
        var failedValidations: List<FailedValidation>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while a missing key is only rejected
                // after the loop, so the two cases give different errors. If a key appears twice,
                // the last value wins.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> failedValidations = failedValidationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failedValidations", "failedValidations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext/selectName
                    // would land mid-pair. For example,
                    // {"type":"x","extra":1,"failedValidations":[]} reads as if "extra" were
                    // absent.
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before the required-field checks run. If both fields are
        // missing, the error names "type", because it is checked first.
        reader.endObject()
        return FormSubmissionFailed(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                failedValidations = failedValidations ?: throw Util.missingProperty("failedValidations",
                        "failedValidations", reader)
        )
    }

    /**
     * A null value is rejected outright, so callers needing null output must use the nullSafe
     * wrapper this adapter does not apply itself.
     */
    override fun toJson(writer: JsonWriter, value_: FormSubmissionFailed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("failedValidations")
        failedValidationsAdapter.toJson(writer, value_.failedValidations)
        writer.endObject()
    }

    override fun toString(): String = StringBuilderHelper.appendWrapped(StringBuilder(42), "GeneratedJsonAdapter(",
            "FormSubmissionFailed", ')', "toString(...)")
}
