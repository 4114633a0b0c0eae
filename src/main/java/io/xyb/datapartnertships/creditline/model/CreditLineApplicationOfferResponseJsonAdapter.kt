/*
 * Converts CreditLineApplicationOfferResponse to and from a JSON object with the keys data,
 * message and status. Reading walks the object once, matches each key against options and hands
 * its value to one of three adapters taken from Moshi at construction. Only data goes into the
 * constructor; message and status are copied onto the built object afterwards. Writing always
 * emits the three keys in that same order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreditLineApplicationOfferResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditLineApplicationOfferResponse>() {
    /**
     * The order here fixes the indices that selectName returns: 0 data, 1 message, 2 status.
     * Reordering the keys means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    /**
     * The last argument to moshi.adapter is the property name that Moshi uses in its error
     * messages; it does not change the JSON key.
     */
    private val creditLineApplicationOfferDataAdapter:
            JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData> =
            moshi.adapter(CreditLineApplicationOfferResponse.CreditLineApplicationOfferData::class.java,
            emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    public override fun fromJson(reader: JsonReader): CreditLineApplicationOfferResponse {
        var data: CreditLineApplicationOfferResponse.CreditLineApplicationOfferData? = null
        var message: Int? = null
        var status: String? = null
        // The flags tell an absent key apart from one sent as null. For example,
        // {"data":{…},"message":null} sets message_set and later writes null onto the object,
        // while the missing status key leaves status as the constructor produced it.
        var message_set: Boolean = false
        var status_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // data is required and non-null. A JSON null throws here, at the value's path. An
                // absent key throws only after endObject.
                0 -> data = creditLineApplicationOfferDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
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
        // If a key repeats, the last value read wins, because each branch overwrites its local.
        return CreditLineApplicationOfferResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CreditLineApplicationOfferResponse?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        creditLineApplicationOfferDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 56 is the exact length of the result: 21 for the prefix, 34 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CreditLineApplicationOfferResponse").append(')')
    }
}
