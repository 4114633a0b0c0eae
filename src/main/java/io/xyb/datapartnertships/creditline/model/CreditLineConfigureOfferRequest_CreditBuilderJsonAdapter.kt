/*
 * Reads and writes CreditBuilder as an object with the optional keys "payment_day_of_month" and
 * "monthly_repayment_amount". Unlike the parent adapter, nothing here is required: an absent key
 * and an explicit null both end as a null property. toJson always writes both keys.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import money.MonetaryAmountEntity

internal class CreditLineConfigureOfferRequest_CreditBuilderJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineConfigureOfferRequest.CreditBuilder>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("payment_day_of_month", "monthly_repayment_amount")

    /**
     * The boxed Int type lets a JSON null come through as a Kotlin null instead of failing.
     */
    private val paymentDayAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentDay")

    private val monthlyRepaymentAmountAdapter: JsonAdapter<MonetaryAmountEntity?> =
            moshi.adapter(MonetaryAmountEntity::class.java, emptySet(), "monthlyRepaymentAmount")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreditLineConfigureOfferRequest.CreditBuilder {
        // Both locals start null and are passed to the constructor unchanged if never read, so {}
        // yields CreditBuilder(null, null).
        var paymentDay: Int? = null
        var monthlyRepaymentAmount: MonetaryAmountEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check follows, unlike the parent adapter, because both constructor
                // parameters accept null.
                0 -> paymentDay = paymentDayAdapter.fromJson(reader)
                1 -> monthlyRepaymentAmount = monthlyRepaymentAmountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditLineConfigureOfferRequest.CreditBuilder(
                paymentDay = paymentDay,
                monthlyRepaymentAmount = monthlyRepaymentAmount
        )
    }

    @Throws(IOException::class)
    override
    /**
     * Throws on a null value, so a nullable field holding CreditBuilder needs the nullSafe()
     * wrapper.
     */
    fun toJson(writer: JsonWriter, value_: CreditLineConfigureOfferRequest.CreditBuilder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_day_of_month")
        paymentDayAdapter.toJson(writer, value_.paymentDay)
        writer.name("monthly_repayment_amount")
        monthlyRepaymentAmountAdapter.toJson(writer, value_.monthlyRepaymentAmount)
        writer.endObject()
    }

    override
    /**
     * 21 prefix characters, 45 for the qualified nested name and 1 for ')' give 67.
     */
    fun toString(): String = buildString(67) {
            append("GeneratedJsonAdapter(").append("CreditLineConfigureOfferRequest.CreditBuilder").
            append(')')
    }
}
