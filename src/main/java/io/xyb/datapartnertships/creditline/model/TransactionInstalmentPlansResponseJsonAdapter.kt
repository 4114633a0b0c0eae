/*
 * Reads and writes a JSON object with keys data, message and status as
 * TransactionInstalmentPlansResponse, handing each value to an adapter taken from the Moshi
 * instance at construction. fromJson builds the object from data alone, then assigns message and
 * status only if their keys actually appeared, so an absent key leaves the value the object had
 * after construction. toJson always writes all three keys, in the order data, message, status.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [com.squareup.moshi.JsonAdapter] for [TransactionInstalmentPlansResponse].
 */
class TransactionInstalmentPlansResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionInstalmentPlansResponse>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val dataAdapter: JsonAdapter<TransactionInstalmentPlansResponse.Data> =
        moshi.adapter(TransactionInstalmentPlansResponse.Data::class.java, emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
    "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "status")

    override fun toString(): String {
        return buildString(56) { append("GeneratedJsonAdapter(").append("TransactionInstalmentPlansResponse").append(')') }
    }

    override fun fromJson(reader: JsonReader): TransactionInstalmentPlansResponse {
        var data: TransactionInstalmentPlansResponse.Data? = null
        var message: Int? = null
        var status: String? = null

        // These flags tell an absent key apart from one holding JSON null: {"message": null} sets
        // message_set and assigns null, while a missing message key leaves the property untouched.
        var message_set = false
        var status_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 ->  {
                    message = intAdapter.fromJson(reader)
                    message_set = true
                }
                2 ->  {
                    status = stringAdapter.fromJson(reader)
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
        // data is passed even when it is null or absent, because no missing-property check is made
        // for it here.
        val result =  TransactionInstalmentPlansResponse(data = data)
        if (message_set)  {
            result.message = message
        }
        if (status_set)  {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TransactionInstalmentPlansResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("message")
        intAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
