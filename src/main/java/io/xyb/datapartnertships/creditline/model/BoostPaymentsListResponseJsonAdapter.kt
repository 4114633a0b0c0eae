/*
 * Reads and writes BoostPaymentsListResponse as an object with "data", "message" and "status".
 * Here "data" is mandatory: a null value or a missing key fails the parse. The object is built
 * only after that check, and then message and status are applied as properties. Unknown keys are
 * skipped. Writing always emits the three names in the same fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class BoostPaymentsListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoostPaymentsListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val boostPaymentsListDataAdapter: JsonAdapter<BoostPaymentsListData> =
        moshi.adapter(BoostPaymentsListData::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BoostPaymentsListResponse {
        reader.beginObject()
        // The local is named data_, and that name, not "data", is what the null and
        // missing-property errors report as the property.
        var data_: BoostPaymentsListData? = null
        var message: Int? = null
        var messageSet: Boolean = false
        var status: String? = null
        var statusSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"data": null} throws here at once, before any later message or
                // status key is read.
                0 -> data_ = boostPaymentsListDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BoostPaymentsListResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            // The flags let absent keys leave message and status as the constructor set them,
            // while a present null clears them. For {"data":{"payments":[]},"status":"ok"}, only
            // status is assigned.
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BoostPaymentsListResponse?) {
        // A null response is rejected rather than written as JSON null; nullable output needs this
        // adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("data")
        boostPaymentsListDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BoostPaymentsListResponse").append(')')
    }
}
