/*
 * Converts FailedValidations values to and from JSON objects with Moshi, using the keys "type",
 * "fieldId" and "validation". Both directions share two child adapters taken from the Moshi
 * instance when the adapter is built: a String adapter for the first two keys and the
 * DeliverMessage form Validation adapter for the third. On read, all three keys must be present
 * and non-null, and unknown keys are skipped.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WsEventDto_CommandExecutionFailed_Payload_FailedValidationsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.CommandExecutionFailed.Payload.FailedValidations>() {
    /**
     * selectName returns the index of a matching key (0 type, 1 fieldId, 2 validation) or -1 for
     * any other key, and fromJson's when branches switch on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "fieldId", "validation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val validationAdapter: JsonAdapter<WsEventDto.DeliverMessage.Payload.FormRequest.Validation> =
            moshi.adapter(WsEventDto.DeliverMessage.Payload.FormRequest.Validation::class.java, emptySet(), "validation")

    /**
     * The capacity of 81 is the exact result length: 21 prefix characters, 59 for the type name
     * and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(81) {
            append("GeneratedJsonAdapter(").append("WsEventDto.CommandExecutionFailed.Payload.FailedValidations").append(')') }

    public override fun fromJson(reader: JsonReader): WsEventDto.CommandExecutionFailed.Payload.FailedValidations = reader.run {
        var type_: String? = null
        var fieldId: String? = null
        var validation: WsEventDto.DeliverMessage.Payload.FormRequest.Validation? = null
        beginObject()
        while (hasNext()) {
            // An explicit JSON null for any known key throws through unexpectedNull. A repeated
            // key overwrites the earlier value, so the last one wins.
            when (selectName(options)) {
                0 -> type_ = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("type",
                "type", this)
                1 -> fieldId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("fieldId",
                "fieldId", this)
                2 -> validation = validationAdapter.fromJson(this) ?: throw Util.unexpectedNull("validation",
                "validation", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A key that never appeared leaves its local null, and missingProperty throws and names
        // it, so the object is only built when all three fields are present.
        WsEventDto.CommandExecutionFailed.Payload.FailedValidations(
            type = type_ ?: throw Util.missingProperty("type", "type", this),
            fieldId = fieldId ?: throw Util.missingProperty("fieldId", "fieldId", this),
            validation = validation ?: throw Util.missingProperty("validation", "validation", this)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WsEventDto.CommandExecutionFailed.Payload.FailedValidations?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the fixed order type, fieldId, validation, whatever order
        // they were read in.
        beginObject()
        name("type")
        stringAdapter.toJson(this, value_.type)
        name("fieldId")
        stringAdapter.toJson(this, value_.fieldId)
        name("validation")
        validationAdapter.toJson(this, value_.validation)
        endObject()
    }
}
