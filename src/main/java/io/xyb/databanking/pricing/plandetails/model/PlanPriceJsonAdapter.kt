/*
 * Converts PlanPrice to and from a JSON object with the keys frequency, main_amount and old_price.
 * The init block prepares the key table and asks the given Moshi for three nullable adapters, one
 * per field type, which every fromJson and toJson call then reuses. Reading fills local variables
 * by matched key index and builds PlanPrice once the object ends. Writing emits the keys in the
 * same fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.model.ParameterisedMessage
import io.xyb.datacommon.sharedmodels.MonetaryAmount

internal class PlanPriceJsonAdapter(moshi: Moshi) : JsonAdapter<PlanPrice>() {
    /**
     * The indexes returned by selectName follow this order: 0 is frequency, 1 is main_amount and 2
     * is old_price.
     */
    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?>

    private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?>

    init {
        val options = JsonReader.Options.of("frequency", "main_amount", "old_price")
        this.options = options
        val adapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "frequency")
        this.nullableStringAdapter = adapter
        // Nested objects are delegated to whatever adapters Moshi holds for MonetaryAmount and
        // ParameterisedMessage, so their JSON shape is defined there, not in this class.
        val adapter1: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "mainAmount")
        this.nullableMonetaryAmountAdapter = adapter1
        val adapter2: JsonAdapter<ParameterisedMessage?> =
            moshi.adapter(ParameterisedMessage::class.java, emptySet(), "oldPrice")
        this.nullableParameterisedMessageAdapter = adapter2
    }

    public override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(PlanPrice)"
            .length
        )
        sb.append("GeneratedJsonAdapter(")
        sb.append("PlanPrice")
        sb.append(')')
        return sb.toString()
    }

    public override fun fromJson(reader: JsonReader): PlanPrice {
        val `__reader`: JsonReader = reader
        // Each field defaults to null, so missing keys give a PlanPrice with null properties
        // rather than an error.
        var frequency: String? = null
        var mainAmount: MonetaryAmount? = null
        var oldPrice: ParameterisedMessage? = null
        `__reader`.beginObject()
        while (`__reader`.hasNext()) {
            when (`__reader`.selectName(options)) {
                // Unknown key: skip it together with its value
                -1 -> {
                    `__reader`.skipName()
                    `__reader`.skipValue()
                }
                0 -> {
                    frequency = nullableStringAdapter.fromJson(`__reader`)
                }
                1 -> {
                    mainAmount = nullableMonetaryAmountAdapter.fromJson(`__reader`)
                }
                2 -> {
                    oldPrice = nullableParameterisedMessageAdapter.fromJson(`__reader`)
                }
            }

        }
        // endObject must follow the loop so the reader leaves this object and the caller can
        // continue with the next token.
        `__reader`.endObject()
        return PlanPrice(frequency, mainAmount, oldPrice)
    }

    /**
     * This method throws on a null PlanPrice, so callers that may pass null need the adapter
     * wrapped with nullSafe(), as the message says.
     */
    public override fun toJson(writer: JsonWriter, value_: PlanPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        val `__writer`: JsonWriter = writer
        val value: PlanPrice = value_
        `__writer`.beginObject()
        `__writer`.name("frequency")
        nullableStringAdapter.toJson(`__writer`, value.frequency)
        `__writer`.name("main_amount")
        nullableMonetaryAmountAdapter.toJson(`__writer`, value.mainAmount)
        `__writer`.name("old_price")
        nullableParameterisedMessageAdapter.toJson(`__writer`, value.oldPrice)
        `__writer`.endObject()
    }
}
