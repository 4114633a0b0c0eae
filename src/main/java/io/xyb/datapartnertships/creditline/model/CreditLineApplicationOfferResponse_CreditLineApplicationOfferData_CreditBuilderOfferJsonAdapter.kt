/*
 * Maps CreditBuilderOffer to and from a JSON object with six snake_case keys: a term length and a
 * payment day as Ints, and four MonetaryAmount values. There are only three delegate adapters
 * because fields of the same type share one. termLengthAdapter serves both Int keys, and
 * monthlyFeeAdapter serves the fee and the minimum and maximum repayment amounts. Every field
 * except monthly_repayment_amount is required and non-null. Reading therefore fails on a null
 * value during the loop, or on an absent key after it, and writing always emits all six keys in
 * the same order as options.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

public class
        CreditLineApplicationOfferResponse_CreditLineApplicationOfferData_CreditBuilderOfferJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer>()
        {
    // Indices run 0 term_length, 1 payment_day_of_month, 2 monthly_repayment_amount, 3
    // monthly_fee, 4 minimum, 5 maximum. The when branches depend on this order.
    private val options: JsonReader.Options = JsonReader.Options.of("term_length",
            "payment_day_of_month", "monthly_repayment_amount", "monthly_fee",
            "minimum_monthly_repayment_amount", "maximum_monthly_repayment_amount")

    // Shared by term_length and payment_day_of_month, since both are Int; paymentDayOfMonth has no
    // adapter of its own.
    private val termLengthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "termLength")

    private val monthlyRepaymentAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyRepaymentAmount")

    private val monthlyFeeAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyFee")

    public override fun fromJson(reader: JsonReader):
            CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer {
        // Every local starts as null, so after the loop null means the key never appeared. For
        // monthlyRepaymentAmount, null can also mean the key appeared with a null value.
        var termLength: Int? = null
        var paymentDayOfMonth: Int? = null
        var monthlyRepaymentAmount: MonetaryAmount? = null
        var monthlyFee: MonetaryAmount? = null
        var minimumMonthlyRepaymentAmount: MonetaryAmount? = null
        var maximumMonthlyRepaymentAmount: MonetaryAmount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> termLength = termLengthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("termLength", "term_length", reader)
                // The value is decoded with termLengthAdapter, but a null error still names
                // paymentDayOfMonth and payment_day_of_month, so the message points at the right
                // key.
                1 -> paymentDayOfMonth = termLengthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentDayOfMonth", "payment_day_of_month",
                        reader)
                // This is the one optional field. It has no null check, so a missing key and an
                // explicit null both give null.
                2 -> monthlyRepaymentAmount = monthlyRepaymentAmountAdapter.fromJson(reader)
                3 -> monthlyFee = monthlyFeeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("monthlyFee", "monthly_fee", reader)
                // The minimum and maximum amounts reuse the shared MonetaryAmount adapter, and
                // each throws with its own names when the value is null.
                4 -> minimumMonthlyRepaymentAmount = monthlyFeeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("minimumMonthlyRepaymentAmount",
                                "minimum_monthly_repayment_amount", reader)
                5 -> maximumMonthlyRepaymentAmount = monthlyFeeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maximumMonthlyRepaymentAmount",
                                "maximum_monthly_repayment_amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, in the same order as options. A missing required key throws
        // missingProperty with both the Kotlin and the JSON name. For example, an object without
        // monthly_fee fails naming monthlyFee and monthly_fee.
        return CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer(termLength
                ?: throw Util.missingProperty("termLength", "term_length", reader),
                paymentDayOfMonth ?: throw Util.missingProperty("paymentDayOfMonth",
                "payment_day_of_month", reader), monthlyRepaymentAmount,
                monthlyFee ?: throw Util.missingProperty("monthlyFee", "monthly_fee", reader),
                minimumMonthlyRepaymentAmount ?: throw Util.missingProperty("minimumMonthlyRepaymentAmount",
                "minimum_monthly_repayment_amount", reader), maximumMonthlyRepaymentAmount ?: throw
                Util.missingProperty("maximumMonthlyRepaymentAmount",
                "maximum_monthly_repayment_amount", reader))
    }

    public override fun toJson(writer: JsonWriter,
            value_: CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes the keys in options order through the same shared adapters that fromJson
        // uses, so a written object reads back through fromJson.
        writer.beginObject()
        writer.name("term_length")
        termLengthAdapter.toJson(writer, value_.termLength)
        writer.name("payment_day_of_month")
        termLengthAdapter.toJson(writer, value_.paymentDayOfMonth)
        writer.name("monthly_repayment_amount")
        monthlyRepaymentAmountAdapter.toJson(writer, value_.monthlyRepaymentAmount)
        writer.name("monthly_fee")
        monthlyFeeAdapter.toJson(writer, value_.monthlyFee)
        writer.name("minimum_monthly_repayment_amount")
        monthlyFeeAdapter.toJson(writer, value_.minimumMonthlyRepaymentAmount)
        writer.name("maximum_monthly_repayment_amount")
        monthlyFeeAdapter.toJson(writer, value_.maximumMonthlyRepaymentAmount)
        writer.endObject()
    }

    // 106 is 21 for the prefix, 84 for the dotted class name and 1 for the parenthesis.
    public override fun toString(): String = buildString(106) {
        append("GeneratedJsonAdapter(").append("CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditBuilderOffer").append(')')
    }
}
