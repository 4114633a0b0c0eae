/*
 * Converts the JSON envelope of a credit line products reply to and from
 * CreditLineProductsResponse. fromJson walks the object key by key and matches each key against a
 * fixed option list. It hands each value to a per-type adapter obtained once from Moshi. It then
 * builds the object from the required data and the optional tab items, and assigns message and
 * status only when their keys appeared. toJson writes the same four keys in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreditLineProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineProductsResponse>() {
    /**
     * selectName returns a key's index in this list, so cases 0 to 3 in fromJson map to data,
     * product_tab_items, message and status; reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "product_tab_items", "message", "status")

    private val creditLineProductsDataAdapter: JsonAdapter<CreditLineProductsData> =
        moshi.adapter(CreditLineProductsData::class.java, emptySet(), "data")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "productTabItems"
        )

    /**
     * The boxed Int type lets a JSON null be read as a Kotlin null instead of failing as a
     * primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): CreditLineProductsResponse {
        var data_: CreditLineProductsData? = null
        var productTabItems: List<String>? = null
        var message: Int? = null

        var status: String? = null

        // These flags tell an absent key from one sent as null: both leave the local null, but
        // only a present key is copied onto the result.
        var message_isSet = false
        var status_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is not consumed by selectName, so both its name and its value
                    // are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = creditLineProductsDataAdapter.fromJson(reader)
                    // data is non-nullable, so an explicit JSON null is rejected here with a
                    // JsonDataException naming both the Kotlin and JSON names.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> productTabItems = nullableListOfStringAdapter.fromJson(reader)

                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_isSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_isSet = true
                }
            }
        }

        reader.endObject()

        // Covers a key that never appeared; e.g. {"status":"ok"} ends the loop with data_ still
        // null and fails here.
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }


        // message and status are not constructor parameters, so they are set after construction;
        // with {"data":{...},"message":null} message becomes null while status keeps the object's
        // own value.
        return CreditLineProductsResponse(data_, productTabItems).apply {
            if (message_isSet) {
                this.message = message
            }

            if (status_isSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CreditLineProductsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        creditLineProductsDataAdapter.toJson(writer, value.data)
        writer.name("product_tab_items")
        // Null values go through the nullable adapters; the writer's serializeNulls setting
        // decides whether such keys appear in the output.
        nullableListOfStringAdapter.toJson(writer, value.productTabItems)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreditLineProductsResponse"})"
    }
}
