/*
 * Converts SweepstakesEntryPointInfo to and from JSON objects. The constructor fetches one
 * delegate adapter per field type from the given Moshi instance, and fromJson and toJson route
 * every field through them. Reading collects fields into local nullables in any key order, then
 * checks the two required fields before building the object. Writing emits all six keys in a fixed
 * order.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage
import java.util.Date
import sweepstakes.IllustrationIdentifier
import sweepstakes.PillIconIdentifier

class SweepstakesEntryPointInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SweepstakesEntryPointInfo>() {
    /**
     * The order of keys here sets the indexes that selectName returns, and the when branches in
     * fromJson depend on those indexes. Reordering these names means changing those branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle",
        "pill_title", "illustration_identifier", "pill_icon_identifier", "countdown_date")

    private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")

    /**
     * Typed as nullable so that a JSON null read for subtitle or pill_title is kept rather than
     * rejected. It serves both of those fields.
     */
    private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
        moshi.adapter(ParameterisedMessage::class.java, emptySet(), "subtitle")

    private val illustrationIdentifierAdapter: JsonAdapter<IllustrationIdentifier> =
        moshi.adapter(IllustrationIdentifier::class.java, emptySet(), "illustrationIdentifier")

    private val nullablePillIconIdentifierAdapter: JsonAdapter<PillIconIdentifier?> =
        moshi.adapter(PillIconIdentifier::class.java, emptySet(), "pillIconIdentifier")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "countdownDate")

    /**
     * Every field starts at null so that, after the loop, null means the key never appeared. If a
     * key appears twice, it keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SweepstakesEntryPointInfo {
        var title: ParameterisedMessage? = null
        var subtitle: ParameterisedMessage? = null
        var pillTitle: ParameterisedMessage? = null
        var illustrationIdentifier: IllustrationIdentifier? = null
        var pillIconIdentifier: PillIconIdentifier? = null
        var countdownDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = parameterisedMessageAdapter.fromJson(reader)
                    // This is a required field, so an explicit JSON null fails here. That error is
                    // separate from the missing-key error raised after the loop.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }

                }
                1 -> {
                    subtitle = nullableParameterisedMessageAdapter.fromJson(reader)

                }
                2 -> {
                    pillTitle = nullableParameterisedMessageAdapter.fromJson(reader)

                }
                3 -> {
                    illustrationIdentifier =
                        illustrationIdentifierAdapter.fromJson(reader)
                    if (illustrationIdentifier == null) {
                        throw Util.unexpectedNull("illustrationIdentifier",
                            "illustration_identifier", reader)
                    }

                }
                // Optional fields store whatever their adapter returns, including null, with no
                // check.
                4 -> pillIconIdentifier = nullablePillIconIdentifierAdapter.fromJson(reader)

                5 -> countdownDate = nullableDateAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value are skipped so the reader lands on the next key.
                    // Unknown keys never cause an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails only once the whole object has been read. For
        // example, an object with only a title fails on illustration_identifier.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (illustrationIdentifier == null) {
            throw Util.missingProperty("illustrationIdentifier", "illustration_identifier", reader)
        }
        return SweepstakesEntryPointInfo(
            title = title,
            subtitle = subtitle,
            pillTitle = pillTitle,
            illustrationIdentifier = illustrationIdentifier,
            pillIconIdentifier = pillIconIdentifier,
            countdownDate = countdownDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: SweepstakesEntryPointInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same snake_case names that fromJson matches, so the output can
        // be read back through this adapter.
        writer.beginObject()
        writer.name("title")
        parameterisedMessageAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableParameterisedMessageAdapter.toJson(writer, value_.subtitle)
        writer.name("pill_title")
        nullableParameterisedMessageAdapter.toJson(writer, value_.pillTitle)
        writer.name("illustration_identifier")
        illustrationIdentifierAdapter.toJson(writer, value_.illustrationIdentifier)
        writer.name("pill_icon_identifier")
        nullablePillIconIdentifierAdapter.toJson(writer, value_.pillIconIdentifier)
        writer.name("countdown_date")
        nullableDateAdapter.toJson(writer, value_.countdownDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SweepstakesEntryPointInfo)"
}
