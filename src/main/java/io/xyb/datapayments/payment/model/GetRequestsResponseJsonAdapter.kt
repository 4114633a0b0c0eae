/*
 * Reads and writes GetRequestsResponse as JSON. fromJson reads the requests map through a nested
 * Map-of-List adapter that Moshi resolves down to MoneyRequest. It reads message and status into
 * locals and records in a bitmask which of them appeared. requests is required, so a null or
 * missing value throws. message and status are not constructor parameters, so they are assigned
 * after construction, and only when present.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetRequestsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetRequestsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requests", "message", "status")

    private val mapOfStringListOfMoneyRequestAdapter: JsonAdapter<Map<String, List<MoneyRequest>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(
                    List::class.java, MoneyRequest::class.java
                )
            ),
            emptySet(), "requests"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetRequestsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRequestsResponse {
        var requests: Map<String, List<MoneyRequest>>? = null
        var message: Int? = null
        var status: String? = null
        // Bit 0x1 marks message as seen and 0x2 marks status; an explicit JSON null still sets the
        // bit, and null is then assigned.
        var mask0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for requests fails here instead of reaching the non-null
                    // constructor parameter.
                    requests = mapOfStringListOfMoneyRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requests",
                        "requests",
                        reader
                    )
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x2
                }
            }
        }
        reader.endObject()
        // requests can only be null at this point when the key never appeared, so the error
        // reports a missing property.
        val result = GetRequestsResponse(
            requests = requests ?: throw Util.missingProperty("requests", "requests", reader)
        )
        // Example: {"requests":{},"status":"OK"} leaves mask0 at 0x2, so status is set and message
        // keeps the value the object already held.
        if (mask0 and 0x1 != 0) result.message = message
        if (mask0 and 0x2 != 0) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetRequestsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in option order, whichever ones were present when the object was
        // read.
        writer.beginObject()
        writer.name("requests")
        mapOfStringListOfMoneyRequestAdapter.toJson(writer, value.requests)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
