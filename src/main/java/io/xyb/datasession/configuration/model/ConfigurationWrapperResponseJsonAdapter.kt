/*
 * Reads and writes ConfigurationWrapperResponse, whose constructor takes only configuration. The
 * message and status values are read alongside it, then assigned to the built object only if their
 * keys appeared. Writing always emits all three keys, passing configuration through the
 * Configuration adapter that Moshi resolves.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationWrapperResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationWrapperResponse>() {

    /**
     * Indexes 0 to 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("configuration",
        "message", "status")

    private val configurationAdapter: JsonAdapter<Configuration> = moshi.adapter(Configuration::class.java, emptySet(), "configuration")

    /**
     * message is typed as a nullable Int, not text, in both reading and writing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ConfigurationWrapperResponse {
        var message: Int? = null
        var status: String? = null
        var configuration: Configuration? = null
        // These flags tell an explicit null apart from an absent key, because a null value alone
        // cannot show whether the key was present.
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // configuration is required: a JSON null throws right here, and a missing key
                // throws once the loop ends.
                0 -> configuration = this.configurationAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("configuration", "configuration", reader)
                1 -> {
                    message = this.nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        // missingProperty raises a JsonDataException when no configuration key was seen at all.
        val result = ConfigurationWrapperResponse(
            configuration = configuration ?: throw Util.missingProperty("configuration",
                "configuration", reader)
        )
        // Assigned only when the key appeared, so an explicit null clears the property while an
        // absent key leaves its initial value untouched.
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurationWrapperResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configuration")
        this.configurationAdapter.toJson(writer, value_.configuration)
        writer.name("message")
        this.nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is exactly the length of the returned label, so the builder never grows.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("ConfigurationWrapperResponse").append(')')
        return sb.toString()
    }
}
