/*
 * Parses and writes BoostEligibleTransactionsResponse as a JSON object whose data key is required
 * and whose message and status keys are optional. The nested data object is handed to the
 * BoostEligibleTransactionsData adapter obtained from Moshi, so it follows that adapter's rules.
 * message and status are not constructor parameters. fromJson records whether each of these keys
 * appeared and assigns it on the built object only in that case. Unknown keys are skipped, and for
 * a repeated key the last value is kept.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoostEligibleTransactionsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BoostEligibleTransactionsResponse>() {
    /**
     * The branch numbers in fromJson follow this order: 0 is data, 1 is message, 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    private val boostEligibleTransactionsDataAdapter: JsonAdapter<BoostEligibleTransactionsData> =
            moshi.adapter(BoostEligibleTransactionsData::class.java, emptySet(), "data")
    /**
     * message is read through a boxed Int adapter, so a JSON number fills it and a JSON null
     * yields null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BoostEligibleTransactionsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BoostEligibleTransactionsResponse {
        var data_: BoostEligibleTransactionsData? = null
        var message: Int? = null
        var status: String? = null
        // These flags keep an absent key from overwriting the object's existing message or status,
        // while an explicit null still replaces it.
        var message_isSet = false
        var status_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = boostEligibleTransactionsDataAdapter.fromJson(reader)
                    // For example, {"data": null} fails here during reading, while a body with no
                    // data key fails later at construction.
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction runs after endObject, so every key has been read before the presence of
        // data is checked.
        return BoostEligibleTransactionsResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            if (message_isSet) {
                this.message = message
            }
            if (status_isSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoostEligibleTransactionsResponse?) {
        // A null response is refused; wrapping the adapter with nullSafe() is required to write
        // one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // data is non-null by type, so this always delegates a nested object to the data adapter.
        boostEligibleTransactionsDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        // message and status are passed to the nullable adapters, which write a JSON null for a
        // null value.
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
