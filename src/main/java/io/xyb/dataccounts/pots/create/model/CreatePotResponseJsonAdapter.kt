/*
 * Reads and writes CreatePotResponse as JSON with Moshi, passing the nested object, the integer
 * message and the string status to adapters taken from the supplied Moshi instance. Only data goes
 * through the constructor; message and status belong to the inherited base type and are assigned
 * after construction.
 */
package io.xyb.dataccounts.pots.create.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreatePotResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePotResponse>() {
    /**
     * The index order here is what the when branches in fromJson rely on: 0 is data, 1 is message
     * and 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java,
            emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreatePotResponse {
        var data: Data? = null
        var message: Int? = null
        // The set flags tell an absent key apart from an explicit JSON null, so an absent message
        // or status keeps the base type's own value while a null overwrites it.
        var isMessageSet = false
        var status: String? = null
        var isStatusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    isMessageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    isStatusSet = true
                }
                -1 -> {
                    // Keys missing from options give -1 and are skipped along with their values,
                    // so extra fields never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreatePotResponse(
                data = data
        ).apply {
            if (isMessageSet) {
                this.message = message
            }
            if (isStatusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CreatePotResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length of the text: 21 for the prefix, 17 for the class name
     * and 1 for the bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CreatePotResponse").append(')')
    }
}
