/*
 * Reads and writes CashAdvanceTakeLoan as a JSON object with the keys result, message and status.
 * fromJson gathers each known key into a local, skips unknown keys and requires result. It then
 * builds the object and copies message and status onto it only if their keys appeared. The field
 * adapters are fetched once from the Moshi instance given to the constructor.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceTakeLoanJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceTakeLoan>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the branch numbers 0
     * to 2 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("result", "message", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "result"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "message"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "status"
    )
    override fun fromJson(reader: JsonReader): CashAdvanceTakeLoan {
        var result: String? = null
        var message: Int? = null
        var status: String? = null
        // The _set flags separate a key sent as null from a missing key: an explicit null
        // overwrites the property, while a missing key keeps whatever the constructed object
        // already holds.
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> result = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "result", "result", reader
                        )
                1 -> {message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent result key throws a missing-property error; message and status are set
        // afterwards because the constructor takes only result.
        return CashAdvanceTakeLoan(result =
                result
                    ?: throw Util.missingProperty("result", "result", reader)).apply {
                    if (message_set) {
                        this.message = message
                    }
                    if (status_set) {
                        this.status = status
                    }
                }
    }

    /**
     * A null message or status is still handed to the writer, whose serializeNulls setting decides
     * whether the key is kept.
     */
    override fun toJson(writer: JsonWriter, value: CashAdvanceTakeLoan?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value.result)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 41 is the exact length built: 21 for the prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CashAdvanceTakeLoan")
            .append(')')
    }

}
