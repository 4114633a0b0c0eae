/*
 * Reads and writes CreateCreditBuilderApplicationResponse as JSON with Moshi, using the keys data,
 * message and status. fromJson walks the object once. It sends each known key to a delegate
 * adapter and skips the rest. It then builds the response from data alone and sets message and
 * status afterwards, because they are not constructor parameters.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CreateCreditBuilderApplicationResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateCreditBuilderApplicationResponse>() {

    /**
     * selectName returns a matched key's index in this list: 0 is data, 1 is message and 2 is
     * status, and any other key gives -1. The order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val createCreditBuilderApplicationDataAdapter: JsonAdapter<CreateCreditBuilderApplicationData> =
            moshi.adapter(CreateCreditBuilderApplicationData::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreateCreditBuilderApplicationResponse {
        var data: CreateCreditBuilderApplicationData? = null
        var message: Int? = null
        var status: String? = null
        // These flags tell an absent key apart from an explicit null. For
        // {"data":{...},"message":null}, message_set becomes true and null is assigned. Without
        // the key, the property keeps the value the response starts with.
        var message_set: Boolean = false
        var status_set: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // data is non-nullable, so a JSON null here fails at once through
                // Util.unexpectedNull instead of being stored.
                0 -> data = createCreditBuilderApplicationDataAdapter.fromJson(reader)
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
        // If no data key was read, Util.missingProperty throws here, since the constructor needs
        // the value.
        val result = CreateCreditBuilderApplicationResponse(
                data = data ?: throw Util.missingProperty("data_", "data",
                        reader)
        )
        if (message_set) {
            result.message = message
        }
        if (status_set) {
            result.status = status as String?
        }
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreateCreditBuilderApplicationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        createCreditBuilderApplicationDataAdapter.toJson(writer, value.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("CreateCreditBuilderApplicationResponse")
                    .append(')')
        }
}
