/*
 * Streams SweepstakesPitchDataResponse JSON to and from the data class. fromJson gathers each
 * known key into a local and builds the object. It then applies the inherited message and status
 * only if those keys appeared. toJson emits all seven keys in a fixed order. Because every field
 * is nullable, no key is required and none raises a missing-property error.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.model.ParameterisedMessage

class SweepstakesPitchDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SweepstakesPitchDataResponse>() {
    /**
     * Index positions match the when branches in fromJson: cta is 0, footnote 4, message 5, status
     * 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cta", "title", "subtitle", "body", "footnote",
        "message", "status")
    /**
     * Moshi resolves this to the generated SweepstakesCtaJsonAdapter, so a malformed cta, such as
     * one lacking title, throws from there and aborts this whole parse.
     */
    private val nullableSweepstakesCtaAdapter: JsonAdapter<SweepstakesCta?> =
        moshi.adapter(SweepstakesCta::class.java, emptySet(), "cta")
    /**
     * One delegate serves all four text fields, since they share the ParameterisedMessage type.
     */
    private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): SweepstakesPitchDataResponse {
        var messageSet = false
        var statusSet = false
        var cta: SweepstakesCta? = null
        var title: ParameterisedMessage? = null
        var subtitle: ParameterisedMessage? = null
        var body: ParameterisedMessage? = null
        var footnote: ParameterisedMessage? = null
        var message: Int? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves its local null, and a duplicate key keeps the last value
                // read.
                0 -> cta = nullableSweepstakesCtaAdapter.fromJson(reader)
                1 -> title = nullableParameterisedMessageAdapter.fromJson(reader)
                2 -> subtitle = nullableParameterisedMessageAdapter.fromJson(reader)
                3 -> body = nullableParameterisedMessageAdapter.fromJson(reader)
                4 -> footnote = nullableParameterisedMessageAdapter.fromJson(reader)
                5 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unrecognised keys are skipped whole, so extra server fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SweepstakesPitchDataResponse(cta = cta, title = title, subtitle = subtitle, body = body,
            footnote = footnote)
        // For example, a body with only "status": "ok" sets status but leaves message at the base
        // class's value.
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SweepstakesPitchDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Nulls are written as JSON null or dropped, depending on the writer's serializeNulls
        // setting.
        writer.name("cta")
        nullableSweepstakesCtaAdapter.toJson(writer, value_.cta)
        writer.name("title")
        nullableParameterisedMessageAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableParameterisedMessageAdapter.toJson(writer, value_.subtitle)
        writer.name("body")
        nullableParameterisedMessageAdapter.toJson(writer, value_.body)
        writer.name("footnote")
        nullableParameterisedMessageAdapter.toJson(writer, value_.footnote)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SweepstakesPitchDataResponse)"
}
