/*
 * Reads and writes CashAdvanceRepayResponse as a JSON object whose required data key holds a
 * nested CashAdvanceRepayData, alongside optional message and status keys. The nested object goes
 * to the adapter Moshi supplies for CashAdvanceRepayData, so that type's own result check applies
 * inside it. Top-level message and status land on the response itself, separate from any message
 * and status inside data. toJson writes data, message and status in that order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON serializer for [CashAdvanceRepayResponse].
 */
internal class CashAdvanceRepayResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceRepayResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    /**
     * Looked up once when the adapter is built and reused for every nested data object.
     */
    private val cashAdvanceRepayDataAdapter: JsonAdapter<CashAdvanceRepayData> =
            moshi.adapter(CashAdvanceRepayData::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashAdvanceRepayResponse {
        var data_: CashAdvanceRepayData? = null
        var message: Int? = null
        var status: String? = null

        var data__set = false
        var message_set = false
        var status_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for data throws here. A malformed nested object fails
                    // inside the nested adapter before this assignment happens.
                    data_ = cashAdvanceRepayDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                    data__set = true
                }
                1 -> {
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

        // Only an absent data key reaches this check, since a present null already threw.
        if (data__set == false) {
            throw Util.missingProperty("data_", "data", reader)
        }

        // data_!! cannot throw, because data__set is set only after a non-null read. message and
        // status are applied after construction, and only when their keys were seen.
        return CashAdvanceRepayResponse(data = data_!!).apply {
            // Only overwrite the defaults for fields present in the JSON.
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceRepayResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        cashAdvanceRepayDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the resulting string: 21 plus 24 plus 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CashAdvanceRepayResponse").append(')')
    }
}
