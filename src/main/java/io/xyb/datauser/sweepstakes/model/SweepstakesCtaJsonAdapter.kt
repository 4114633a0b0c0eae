/*
 * Reads and writes SweepstakesCta JSON by streaming over the object's keys. fromJson collects each
 * known key into a local and builds the data class. Only after that does it copy the inherited
 * message and status fields onto the result. toJson writes every key in a fixed order through the
 * same per-type delegate adapters.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

class SweepstakesCtaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SweepstakesCta>() {
    /**
     * The order here fixes the indices that selectName returns in fromJson, so reordering names
     * requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "action", "deeplink", "message", "status")
    private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ctaAction")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ctaDeeplink")
    /**
     * The boxed Integer type lets the delegate hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    override fun fromJson(reader: JsonReader): SweepstakesCta {
        var messageSet = false
        var statusSet = false
        var title: ParameterisedMessage? = null
        var ctaAction: String? = null
        var ctaDeeplink: String? = null
        var message: Int? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                // An explicit JSON null for title or action throws immediately. For deeplink, null
                // is allowed and cannot be told apart from an absent key.
                0 -> title = parameterisedMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader)
                1 -> ctaAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ctaAction", "action", reader)
                2 -> ctaDeeplink = nullableStringAdapter.fromJson(reader)
                3 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown keys are discarded, name and value, so extra server fields don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen at all raises a missing-property error here, after the whole object has
        // been consumed.
        val result = SweepstakesCta(title = title ?: throw Util.missingProperty("title", "title", reader),
            ctaAction = ctaAction ?: throw Util.missingProperty("ctaAction", "action", reader),
            ctaDeeplink = ctaDeeplink)
        // The flags keep an absent key from overwriting whatever default the base class holds,
        // while a key present with null does overwrite it.
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SweepstakesCta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        parameterisedMessageAdapter.toJson(writer, value_.title)
        writer.name("action")
        stringAdapter.toJson(writer, value_.ctaAction)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.ctaDeeplink)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SweepstakesCta)"
}
