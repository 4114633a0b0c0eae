/*
 * Reads and writes CashAdvanceTakeLoanResponse as a JSON object whose data key holds a nested
 * CashAdvanceTakeLoan, alongside message and status. Whatever adapter Moshi holds for
 * CashAdvanceTakeLoan governs the nested object, both when reading and when writing. message and
 * status are copied onto the response only when their keys appeared.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceTakeLoanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceTakeLoanResponse>() {
    /**
     * Index order here matches the when branches: data is 0, message 1 and status 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "message", "status")
    private val cashAdvanceTakeLoanAdapter: JsonAdapter<CashAdvanceTakeLoan> =
        moshi.adapter(CashAdvanceTakeLoan::class.java, emptySet(),
            "data")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "status")

    override fun fromJson(reader: JsonReader): CashAdvanceTakeLoanResponse {
        var data: CashAdvanceTakeLoan? = null
        var message: Int? = null
        var status: String? = null
        // These flags record whether message and status were present at all, so a key absent from
        // the JSON never replaces the value the new response already has.
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A data key with a null value fails here, while the loop is still running, rather
                // than at the missing-property check after the loop.
                0 -> data = cashAdvanceTakeLoanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "data_", "data", reader)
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
        // data is required; message and status are not constructor parameters, so they are
        // assigned in apply once the object exists.
        return CashAdvanceTakeLoanResponse(data = data
                ?: throw Util.missingProperty("data_", "data", reader)).apply {
                    if (message_set) {
                        this.message = message
                    }
                    if (status_set) {
                        this.status = status
                    }
                }
    }

    /**
     * Fields are written in the same order as the options list, and nulls follow the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CashAdvanceTakeLoanResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        cashAdvanceTakeLoanAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 49 is the exact length built: 21 for the prefix, 27 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
                .append("CashAdvanceTakeLoanResponse")
                .append(')')
    }

}
