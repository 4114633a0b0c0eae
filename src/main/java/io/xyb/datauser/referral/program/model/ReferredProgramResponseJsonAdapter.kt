/*
 * Reads and writes ReferredProgramResponse, including message and status, which come from
 * BaseResponse rather than the constructor. fromJson parses all four keys in one pass, builds the
 * response from is_referred and details, then assigns message and status afterwards. toJson writes
 * the four names in the order of the options list.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferredProgramResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferredProgramResponse>() {
    /**
     * Index order drives the when branches: 0 and 1 are constructor fields, 2 and 3 are the
     * inherited properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_referred", "details", "message", "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReferred")

    private val nullableReferredDetailsAdapter: JsonAdapter<ReferredDetails?> =
        moshi.adapter(ReferredDetails::class.java, emptySet(), "details")

    /**
     * message is decoded as an integer, so non-numeric text under that key makes reading throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ReferredProgramResponse {
        var message: Int? = null
        var status: String? = null

        // These flags record whether a key appeared at all, telling an absent key apart from an
        // explicit JSON null.
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        var isReferred: Boolean? = null
        var details: ReferredDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isReferred = nullableBooleanAdapter.fromJson(reader)
                1 -> details = nullableReferredDetailsAdapter.fromJson(reader)
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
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

        val item = ReferredProgramResponse(isReferred = isReferred, details = details)
        // Assigning only when the key was seen keeps the value the object already holds if message
        // or status is absent; an explicit null still overwrites it.
        if (messageSet) {
            item.message = message
        }
        if (statusSet) {
            item.status = status
        }

        return item
    }

    override fun toJson(writer: JsonWriter, value: ReferredProgramResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_referred")
        nullableBooleanAdapter.toJson(writer, value.isReferred)
        writer.name("details")
        nullableReferredDetailsAdapter.toJson(writer, value.details)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 45 matches GeneratedJsonAdapter(ReferredProgramResponse): 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ReferredProgramResponse")
        append(')')
    }
}
