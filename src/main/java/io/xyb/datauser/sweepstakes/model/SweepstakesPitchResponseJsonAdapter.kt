/*
 * Converts SweepstakesPitchResponse to and from a JSON object with the keys data, message and
 * status, using Moshi. The constructor looks up one delegate adapter per value type from the
 * supplied Moshi instance. fromJson reads the keys in any order into locals, builds the response
 * from data, and then assigns message and status. toJson writes all three keys in a fixed order.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class SweepstakesPitchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SweepstakesPitchResponse>() {
    /**
     * The position of each key here is the index that selectName returns: data is 0, message is 1
     * and status is 2. Reordering this list without reordering the when branches would send values
     * to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val sweepstakesPitchDataResponseAdapter: JsonAdapter<SweepstakesPitchDataResponse> =
            moshi.adapter(SweepstakesPitchDataResponse::class.java, setOf(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            setOf(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "status")

    /**
     * data is required. An explicit JSON null fails in the loop with unexpectedNull, while an
     * absent key fails after the loop with missingProperty. A repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader_: JsonReader): SweepstakesPitchResponse {
        var data_: SweepstakesPitchDataResponse? = null
        var message_: Int? = null
        // The _set flags tell an absent key apart from a key present with a null value, since both
        // leave the local null.
        var message_set: Boolean = false
        var status_: String? = null
        var status_set: Boolean = false
        reader_.beginObject()
        while (reader_.hasNext()) {
            when (reader_.selectName(options)) {
                0 -> data_ = sweepstakesPitchDataResponseAdapter.fromJson(reader_) ?: throw
                        Util.unexpectedNull("data_", "data", reader_)
                1 -> {
                    message_ = nullableIntAdapter.fromJson(reader_)
                    message_set = true
                }
                2 -> {
                    status_ = nullableStringAdapter.fromJson(reader_)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader_.skipName()
                    reader_.skipValue()
                }
            }
        }
        reader_.endObject()
        return SweepstakesPitchResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader_)
        ).apply {
            // message and status are assigned only when their keys were read. An absent key keeps
            // whatever value the object already holds, but an explicit null overwrites it.
            if (message_set) {
                this.message = message_
            }
            if (status_set) {
                this.status = status_
            }
        }
    }

    override fun toJson(writer_: JsonWriter, value_: SweepstakesPitchResponse?) {
        // A null response is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("data")
        sweepstakesPitchDataResponseAdapter.toJson(writer_, value_.data)
        writer_.name("message")
        nullableIntAdapter.toJson(writer_, value_.message)
        writer_.name("status")
        nullableStringAdapter.toJson(writer_, value_.status)
        writer_.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("SweepstakesPitchResponse").append(')') }
}
