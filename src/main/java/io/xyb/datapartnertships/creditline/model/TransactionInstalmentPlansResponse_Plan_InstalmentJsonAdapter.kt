/*
 * Converts an instalment, a JSON object with a date and a monetary value, to and from
 * TransactionInstalmentPlansResponse.Plan.Instalment. Both keys are required: an explicit null
 * fails when it is read, and a missing key fails after the object ends. toJson writes date first,
 * then value.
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
 * A [com.squareup.moshi.JsonAdapter] for [TransactionInstalmentPlansResponse.Plan.Instalment].
 */
class TransactionInstalmentPlansResponse_Plan_InstalmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionInstalmentPlansResponse.Plan.Instalment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "value")

    /**
     * The Date adapter comes from the Moshi instance, so building this adapter fails unless that
     * instance has a java.util.Date adapter registered, and that adapter alone decides which date
     * text is accepted.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    private val valueAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(MonetaryAmount::class.java,
    emptySet(), "value")

    override fun toString(): String {
        return buildString(72) {
          append("GeneratedJsonAdapter(").append("TransactionInstalmentPlansResponse.Plan.Instalment").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TransactionInstalmentPlansResponse.Plan.Instalment {
        var date: Date? = null
        var value_: MonetaryAmount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                // Errors for this key name the property value__ and the JSON key value, so a null
                // value is reported under those two names.
                1 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If date is missing, the error names date even when value is also missing, because date
        // is checked first.
        return TransactionInstalmentPlansResponse.Plan.Instalment(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionInstalmentPlansResponse.Plan.Instalment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
