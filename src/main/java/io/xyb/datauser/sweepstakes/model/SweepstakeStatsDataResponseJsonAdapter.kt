/*
 * Reads and writes SweepstakeStatsDataResponse JSON with Moshi streaming. Four keys are required
 * and non-null, while message and status are optional and belong to the inherited response
 * properties rather than the constructor. fromJson fills nullable holders in one pass and rejects
 * explicit nulls as soon as they are read. It checks for missing keys only after endObject, then
 * builds the object and sets the optional values if they were seen. toJson always emits all six
 * keys in table order.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class SweepstakeStatsDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SweepstakeStatsDataResponse>() {

    /**
     * Indexes 0 to 5 here must match the branches in fromJson; reordering the names without the
     * branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "entries_count", "win_count", "win_amount", "win_percentage", "message", "status"
        )

    /**
     * One int adapter serves both entries_count and win_count.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "entriesCount"
    )
    private val monetaryAmountAdapter = moshi.adapter<MonetaryAmount>(
        MonetaryAmount::class.java,
        emptySet(),
        "winAmount"
    )
    private val doubleAdapter = moshi.adapter<Double>(
        Double::class.java,
        emptySet(),
        "winPercentage"
    )
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "message"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "status"
    )

    override fun fromJson(reader: JsonReader): SweepstakeStatsDataResponse {
        // Required values start as null so that an unseen key can be detected after the loop.
        var entriesCount: Int? = null
        var winCount: Int? = null
        var winAmount: MonetaryAmount? = null
        var winPercentage: Double? = null
        var message: Int? = null
        var messageSet = false
        var status: String? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws here, naming the property and the key, so
                // no partial object is built.
                0 -> entriesCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entriesCount", "entries_count", reader)
                1 -> winCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("winCount", "win_count", reader)
                2 -> winAmount = monetaryAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("winAmount", "win_amount", reader)
                3 -> winPercentage = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("winPercentage", "win_percentage", reader)
                4 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body with entries_count, win_count and win_amount but no win_percentage
        // reaches this point with winPercentage null, and it throws missing-property for
        // win_percentage.
        val result = SweepstakeStatsDataResponse(
            entriesCount = entriesCount ?: throw Util.missingProperty("entriesCount", "entries_count", reader),
            winCount = winCount ?: throw Util.missingProperty("winCount", "win_count", reader),
            winAmount = winAmount ?: throw Util.missingProperty("winAmount", "win_amount", reader),
            winPercentage = winPercentage ?: throw Util.missingProperty("winPercentage", "win_percentage", reader)
        )
        // Assigning only when the key appeared means a status of null sets status to null, while a
        // missing status leaves the inherited default.
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    /**
     * Writing a null response throws, so callers needing null output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SweepstakeStatsDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entries_count")
        intAdapter.toJson(writer, value.entriesCount)
        writer.name("win_count")
        intAdapter.toJson(writer, value.winCount)
        writer.name("win_amount")
        monetaryAmountAdapter.toJson(writer, value.winAmount)
        writer.name("win_percentage")
        doubleAdapter.toJson(writer, value.winPercentage)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SweepstakeStatsDataResponse)"
    }
}
