/*
 * Reads and writes CashAdvanceRepayData as a JSON object with the keys result, message and status.
 * fromJson requires a non-null result and passes it to the constructor. message, read as an
 * integer, and status are optional and nullable. They are set on the built object only when their
 * keys appeared; otherwise their defaults stay. toJson writes all three keys in that order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON serializer for [CashAdvanceRepayData].
 */
internal class CashAdvanceRepayDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceRepayData>() {
    /**
     * selectName indices 0, 1 and 2 map to result, message and status in the when below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("result", "message", "status")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "result")

    /**
     * message is decoded as a number, so a value that is not an integer makes fromJson throw
     * instead of being skipped.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashAdvanceRepayData {
        var result: String? = null
        var message: Int? = null
        var status: String? = null

        var result_set = false
        var message_set = false
        var status_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                            "result", reader)
                    result_set = true
                }
                1 -> {
                    // A JSON null is kept and still counts as present, so it replaces the default
                    // with null.
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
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

        // Only a missing result key fails here; a present null already failed in branch 0. If a
        // key repeats, the last value read wins.
        if (result_set == false) {
            throw Util.missingProperty("result", "result", reader)
        }

        // result!! cannot throw, because result_set is set only after a non-null read.
        return CashAdvanceRepayData(result = result!!).apply {
            // Only overwrite the defaults for fields present in the JSON.
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceRepayData?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value_.result)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the resulting string: 21 plus 20 plus 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CashAdvanceRepayData").append(')')
    }
}
