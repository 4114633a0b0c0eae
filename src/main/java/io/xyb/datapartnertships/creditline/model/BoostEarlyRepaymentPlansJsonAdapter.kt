/*
 * Maps BoostEarlyRepaymentPlans to and from a JSON object with the keys date and value. Both
 * delegate adapters are looked up once, in the constructor. fromJson fills nullable locals in
 * whatever order the keys arrive and requires both once the object ends. toJson always writes date
 * before value.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

/**
 * The Moshi-generated [JsonAdapter] for [BoostEarlyRepaymentPlans].
 * @property options the [JsonReader.Options] of [BoostEarlyRepaymentPlans].
 * @property dateAdapter [JsonAdapter] for [Date].
 * @property monetaryAmountAdapter [JsonAdapter] for [MonetaryAmount].
 */
public class BoostEarlyRepaymentPlansJsonAdapter(moshi: Moshi) :
        JsonAdapter<BoostEarlyRepaymentPlans>() {
    /**
     * Index 0 is date and index 1 is value, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "value")

    /**
     * The Moshi passed in must be able to supply a Date adapter, because the lookup happens when
     * this adapter is built.
     */
    private val dateAdapter: JsonAdapter<Date> =
            moshi.adapter<Date>(Date::class.java, emptySet(), "date")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter<MonetaryAmount>(MonetaryAmount::class.java, emptySet(), "value")

    public override fun fromJson(reader: JsonReader): BoostEarlyRepaymentPlans {
        var date: Date? = null
        var value_: MonetaryAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either field throws straight away; if a key is repeated, the
                    // last value is kept.
                    date = dateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("date", "date", reader)
                }
                1 -> {
                    value_ = monetaryAmountAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are discarded, so extra fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here, after endObject, so that error comes once the whole
        // object has been read.
        return BoostEarlyRepaymentPlans(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: BoostEarlyRepaymentPlans?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("value")
        monetaryAmountAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact result length: 21 for the prefix, 24 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BoostEarlyRepaymentPlans").append(')')
    }
}
