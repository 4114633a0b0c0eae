/*
 * Reads and writes CreditLineTransactionEligibilityResponse as JSON, with a required data object
 * plus optional message and status. fromJson hands the nested object to the data adapter obtained
 * from Moshi and records whether the message and status keys appeared. After the loop it builds
 * the response from data, then copies the two optional values only when they were seen. toJson
 * writes data, message and status in that order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditLineTransactionEligibilityResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineTransactionEligibilityResponse>() {
    /**
     * Positions 0, 1 and 2 in this list are the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val creditLineTransactionEligibilityDataAdapter: JsonAdapter<CreditLineTransactionEligibilityData> =
        moshi.adapter(CreditLineTransactionEligibilityData::class.java, emptySet(), "data")

    /**
     * The boxed Int type lets a JSON null for message be read as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): CreditLineTransactionEligibilityResponse {
        var data_: CreditLineTransactionEligibilityData? = null
        var message: Int? = null

        var status: String? = null

        // Each flag stays false until its key is read; an absent key leaves the constructed
        // object's own value untouched.
        var message_isSet = false
        var status_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = creditLineTransactionEligibilityDataAdapter.fromJson(reader)
                    // data must be non-null, so a JSON null throws a JsonDataException.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_isSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_isSet = true
                }
            }
        }

        reader.endObject()

        // For example, {"message":1,"status":"x"} with no data fails here, after the whole object
        // has been read.
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }


        // message and status are not constructor parameters, so they are assigned on the built
        // object, each only if its key appeared.
        return CreditLineTransactionEligibilityResponse(data_).apply {
            if (message_isSet) {
                this.message = message
            }

            if (status_isSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CreditLineTransactionEligibilityResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        creditLineTransactionEligibilityDataAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreditLineTransactionEligibilityResponse"})"
    }
}
