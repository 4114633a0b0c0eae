/*
 * Converts PinRequestFailureResponse to and from a JSON object with keys data, message and status,
 * using one Moshi adapter per value type. fromJson requires data and builds the object from it,
 * then assigns message and status afterwards, and only when their keys appeared. toJson always
 * writes all three keys in the same order.
 */
package io.xyb.databanking.card.pin.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PinRequestFailureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PinRequestFailureResponse>() {
    /**
     * selectName returns a position in this list, so branch 0 is data, 1 is message and 2 is
     * status. Reordering these names without reordering the branches would send values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val pinAttemptsAdapter: JsonAdapter<PinAttempts> = moshi.adapter(PinAttempts::class.java, emptySet(),
        "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * The capacity 47 is the exact text length: a 21-character prefix, 25 characters of class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PinRequestFailureResponse").append(')') }

    override fun fromJson(reader: JsonReader): PinRequestFailureResponse {
        var data: PinAttempts? = null
        var status: String? = null
        var statusSet = false
        return reader.run {
            var message: Int? = null
            var messageSet = false
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // An explicit null for data fails here at once. An absent data key is
                        // caught only after the object ends, by missingProperty.
                        data = pinAttemptsAdapter.fromJson(this) ?:
                            throw unexpectedNull("data_", "data", this)
                    }
                    1 -> {
                        message = nullableIntAdapter.fromJson(this)
                        messageSet = true
                    }
                    2 -> {
                        status = nullableStringAdapter.fromJson(this)
                        statusSet = true
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            PinRequestFailureResponse(
                data = data ?: throw missingProperty("data_", "data", this)
            ).apply {
                // The Set flags tell an absent key from an explicit null. With "status": null,
                // status becomes null, while with no status key the object keeps the value it had
                // after construction.
                if (messageSet) {
                    this.message = message
                }
                if (statusSet) {
                    this.status = status
                }
            }
        }
    }

    /**
     * Null message or status values go through the nullable adapters, so whether they come out as
     * JSON null or are dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PinRequestFailureResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("data")
            pinAttemptsAdapter.toJson(this, value_.data)
            name("message")
            nullableIntAdapter.toJson(this, value_.message)
            name("status")
            nullableStringAdapter.toJson(this, value_.status)
            endObject()
        }
    }
}
