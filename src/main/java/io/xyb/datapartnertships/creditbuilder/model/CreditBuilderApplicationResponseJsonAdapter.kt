/*
 * Reads and writes CreditBuilderApplicationResponse JSON with Moshi, handing each field to a typed
 * adapter taken once from the given Moshi instance. fromJson collects the fields into locals in
 * any order and builds the object from data and error_code. It then copies message and status onto
 * that object only when those keys appeared. toJson always emits all four keys in a fixed order.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import creditbuilderdomain.ErrorCode

class CreditBuilderApplicationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditBuilderApplicationResponse>() {
    /**
     * Each name's position here is the index selectName returns, so the order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "error_code", "message", "status")

    private val nullableCreditBuilderApplicationDataAdapter:
            JsonAdapter<CreditBuilderApplicationData?> = moshi.adapter(
        CreditBuilderApplicationData::class.java, emptySet(), "data"
    )

    private val nullableErrorCodeAdapter: JsonAdapter<ErrorCode?> =
        moshi.adapter(ErrorCode::class.java, emptySet(), "errorCode")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreditBuilderApplicationResponse {
        var data: CreditBuilderApplicationData? = null
        var errorCode: ErrorCode? = null
        var message: Int? = null
        // The Specified flags tell an absent key apart from an explicit null, so an absent message
        // or status leaves the object's existing value untouched.
        var messageSpecified = false
        var status: String? = null
        var statusSpecified = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableCreditBuilderApplicationDataAdapter.fromJson(reader)
                1 -> errorCode = nullableErrorCodeAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSpecified = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSpecified = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditBuilderApplicationResponse(
            data,
            errorCode
        ).apply {
            // message and status are not constructor parameters, so they are assigned on the built
            // instance; for example, JSON holding only "data" leaves both as they were.
            if (messageSpecified) {
                this.message = message
            }
            if (statusSpecified) {
                this.status = status
            }
        }
    }

    /**
     * A null object is rejected here, while null field values are passed on to the field adapters.
     */
    override fun toJson(writer: JsonWriter, value_: CreditBuilderApplicationResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        nullableCreditBuilderApplicationDataAdapter.toJson(writer, value_.data)
        writer.name("error_code")
        nullableErrorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 54 is the exact length of the result: 21 for the prefix, 32 for the class name
        // and 1 for the closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("CreditBuilderApplicationResponse")
            append(')')
        }
    }
}
