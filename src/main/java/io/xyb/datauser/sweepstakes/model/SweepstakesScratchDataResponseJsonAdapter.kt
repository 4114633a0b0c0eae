/*
 * Reads and writes SweepstakesScratchDataResponse as a JSON object through Moshi delegate
 * adapters, which are obtained once in the constructor. fromJson walks the keys in any order and
 * stores each value in a local. After the object closes, it enforces the required fields, builds
 * the response, and copies message and status onto it only if their keys appeared. toJson writes
 * every field in one fixed key order. Adapters are shared where the types match: one nullable
 * String adapter serves sweepstake_id, campaign_name and status, and one nullable Date adapter
 * serves both dates.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class SweepstakesScratchDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SweepstakesScratchDataResponse>() {
    /**
     * The position of each key here is the index that selectName returns, from 0 for sweepstake_id
     * up to 12 for status. The when branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sweepstake_id", "campaign_name",
            "state", "cta", "title", "subtitle", "footnote", "how_it_works", "prize_amount",
            "expiration_date", "draw_date", "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "sweepstakeId")

    /**
     * state gets a non-null String adapter, separate from the nullable one, because the state
     * property is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "state")

    private val nullableSweepstakesCtaAdapter: JsonAdapter<SweepstakesCta?> =
            moshi.adapter(SweepstakesCta::class.java, setOf(), "cta")

    /**
     * Separate adapters are kept for ParameterisedMessage because title must not be null, while
     * subtitle and footnote may be.
     */
    private val parameterisedMessageAdapter: JsonAdapter<ParameterisedMessage> =
            moshi.adapter(ParameterisedMessage::class.java, setOf(), "title")

    private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
            moshi.adapter(ParameterisedMessage::class.java, setOf(), "subtitle")

    /**
     * The adapter is built from the parameterised type List<ParameterisedMessage>, so Moshi reads
     * each element with the ParameterisedMessage adapter.
     */
    private val listOfParameterisedMessageAdapter: JsonAdapter<List<ParameterisedMessage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ParameterisedMessage::class.java), setOf(), "howItWorks")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, setOf(), "prizeAmount")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, setOf(),
            "expirationDate")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            setOf(), "message")

    /**
     * Every local starts null. The required ones (state, title and howItWorks) are checked only
     * after the loop, and a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader_: JsonReader): SweepstakesScratchDataResponse {
        var sweepstakeId_: String? = null
        var campaignName_: String? = null
        var state_: String? = null
        var cta_: SweepstakesCta? = null
        var title_: ParameterisedMessage? = null
        var subtitle_: ParameterisedMessage? = null
        var footnote_: ParameterisedMessage? = null
        var howItWorks_: List<ParameterisedMessage>? = null
        var prizeAmount_: MonetaryAmount? = null
        var expirationDate_: Date? = null
        var drawDate_: Date? = null
        var message_: Int? = null
        // The _set flags record whether message or status was seen at all, because a present null
        // and a missing key both leave the value null.
        var message_set: Boolean = false
        var status_: String? = null
        var status_set: Boolean = false
        reader_.beginObject()
        while (reader_.hasNext()) {
            when (reader_.selectName(options)) {
                0 -> sweepstakeId_ = nullableStringAdapter.fromJson(reader_)
                1 -> campaignName_ = nullableStringAdapter.fromJson(reader_)
                // A required field fails in one of two ways. An explicit JSON null throws here
                // through unexpectedNull, while a key that never appears throws after endObject
                // through missingProperty.
                2 -> state_ = stringAdapter.fromJson(reader_) ?: throw
                        Util.unexpectedNull("state", "state", reader_)
                3 -> cta_ = nullableSweepstakesCtaAdapter.fromJson(reader_)
                4 -> title_ = parameterisedMessageAdapter.fromJson(reader_) ?: throw
                        Util.unexpectedNull("title", "title", reader_)
                5 -> subtitle_ = nullableParameterisedMessageAdapter.fromJson(reader_)
                6 -> footnote_ = nullableParameterisedMessageAdapter.fromJson(reader_)
                7 -> howItWorks_ = listOfParameterisedMessageAdapter.fromJson(reader_) ?: throw
                        Util.unexpectedNull("howItWorks", "how_it_works", reader_)
                8 -> prizeAmount_ = nullableMonetaryAmountAdapter.fromJson(reader_)
                9 -> expirationDate_ = nullableDateAdapter.fromJson(reader_)
                10 -> drawDate_ = nullableDateAdapter.fromJson(reader_)
                11 -> {
                    message_ = nullableIntAdapter.fromJson(reader_)
                    message_set = true
                }
                12 -> {
                    status_ = nullableStringAdapter.fromJson(reader_)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader_.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key, so
                    // unknown keys are ignored rather than rejected.
                    reader_.skipValue()
                }
            }
        }
        reader_.endObject()
        // The object is fully consumed by endObject before any missing-property error is raised.
        return SweepstakesScratchDataResponse(
                sweepstakeId = sweepstakeId_,
                campaignName = campaignName_,
                state = state_ ?: throw Util.missingProperty("state", "state", reader_),
                cta = cta_,
                title = title_ ?: throw Util.missingProperty("title", "title", reader_),
                subtitle = subtitle_,
                footnote = footnote_,
                howItWorks = howItWorks_ ?: throw Util.missingProperty("howItWorks",
                        "how_it_works", reader_),
                prizeAmount = prizeAmount_,
                expirationDate = expirationDate_,
                drawDate = drawDate_
        ).apply {
            // message and status are not constructor parameters, so they are assigned on the built
            // object. An absent key leaves the object's own value, while an explicit null replaces
            // it.
            if (message_set) {
                this.message = message_
            }
            if (status_set) {
                this.status = status_
            }
        }
    }

    override fun toJson(writer_: JsonWriter, value_: SweepstakesScratchDataResponse?) {
        // Writing a null value throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so message and status always
        // come last. Nullable fields are passed to their adapters even when null.
        writer_.beginObject()
        writer_.name("sweepstake_id")
        nullableStringAdapter.toJson(writer_, value_.sweepstakeId)
        writer_.name("campaign_name")
        nullableStringAdapter.toJson(writer_, value_.campaignName)
        writer_.name("state")
        stringAdapter.toJson(writer_, value_.state)
        writer_.name("cta")
        nullableSweepstakesCtaAdapter.toJson(writer_, value_.cta)
        writer_.name("title")
        parameterisedMessageAdapter.toJson(writer_, value_.title)
        writer_.name("subtitle")
        nullableParameterisedMessageAdapter.toJson(writer_, value_.subtitle)
        writer_.name("footnote")
        nullableParameterisedMessageAdapter.toJson(writer_, value_.footnote)
        writer_.name("how_it_works")
        listOfParameterisedMessageAdapter.toJson(writer_, value_.howItWorks)
        writer_.name("prize_amount")
        nullableMonetaryAmountAdapter.toJson(writer_, value_.prizeAmount)
        writer_.name("expiration_date")
        nullableDateAdapter.toJson(writer_, value_.expirationDate)
        writer_.name("draw_date")
        nullableDateAdapter.toJson(writer_, value_.drawDate)
        writer_.name("message")
        nullableIntAdapter.toJson(writer_, value_.message)
        writer_.name("status")
        nullableStringAdapter.toJson(writer_, value_.status)
        writer_.endObject()
    }

    /**
     * The capacity of 52 only presizes the builder for the returned text.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("SweepstakesScratchDataResponse").append(')') }
}
