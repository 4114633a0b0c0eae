/*
 * Reads and writes UpdatePotResponse JSON. The required "pot" object goes through the UpdatePot
 * adapter. "message" and "status" are stored on the inherited BaseResponse fields after
 * construction. toJson always writes all three keys.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePotResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pot", "message", "status")

    private val updatePotAdapter: JsonAdapter<UpdatePot> = moshi.adapter(UpdatePot::class.java, emptySet(), "pot")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null message
     * can be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdatePotResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdatePotResponse {
        var pot: UpdatePot? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell a key sent as null apart from an absent key: {"pot":{…},"message":null}
        // sets message to null, while leaving message out keeps whatever BaseResponse already
        // holds.
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null pot fails here at once; an absent pot fails after endObject through
                    // missingProperty.
                    pot = updatePotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pot", "pot", reader)
                }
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
        // message and status are assigned after construction because the UpdatePotResponse
        // constructor takes only pot.
        val response = UpdatePotResponse(
                pot = pot ?: throw Util.missingProperty("pot", "pot", reader)
        )
        // Only overwrite the inherited fields when they were present in the JSON.
        if (messageSet) {
            response.message = message
        }
        if (statusSet) {
            response.status = status
        }
        return response
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePotResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pot")
        updatePotAdapter.toJson(writer, value_.pot)
        writer.name("message")
        // message and status are written from the object's current values, including defaults that
        // fromJson never overwrote.
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
