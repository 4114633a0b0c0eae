/*
 * Maps CreditLineOffer to and from a JSON object with the keys apr, payment_day_of_month,
 * credit_limit and credit_builder_dependency. apr is a Double, the payment day an Int, the limit a
 * MonetaryAmount and the dependency a nested CreditBuilderDependency. Each is decoded by an
 * adapter resolved from Moshi once per adapter instance. apr, the payment day and the dependency
 * are required, and credit_limit alone may be null or absent.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

public class
        CreditLineApplicationOfferResponse_CreditLineApplicationOfferData_CreditLineOfferJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer>()
        {
    // Indices run 0 apr, 1 payment_day_of_month, 2 credit_limit, 3 credit_builder_dependency, and
    // the when branches rely on this order.
    private val options: JsonReader.Options = JsonReader.Options.of("apr", "payment_day_of_month",
            "credit_limit", "credit_builder_dependency")

    private val aprAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "apr")

    private val paymentDayOfMonthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "paymentDayOfMonth")

    private val creditLimitAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "creditLimit")

    private val creditBuilderDependencyAdapter:
            JsonAdapter<CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency>
            = moshi.adapter(CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency::class.java,
            emptySet(), "creditBuilderDependency")

    public override fun fromJson(reader: JsonReader):
            CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer {
        // Nullable locals let a real apr of 0.0 or a payment day of 0 be told apart from an absent
        // key, since only null triggers missingProperty after the loop.
        var apr: Double? = null
        var paymentDayOfMonth: Int? = null
        var creditLimit: MonetaryAmount? = null
        var creditBuilderDependency:
                CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer.CreditBuilderDependency?
                = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> apr = aprAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apr", "apr",
                        reader)
                1 -> paymentDayOfMonth = paymentDayOfMonthAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentDayOfMonth", "payment_day_of_month", reader)
                // credit_limit has no null check, so {"credit_limit":null} and a missing key both
                // give a null creditLimit.
                2 -> creditLimit = creditLimitAdapter.fromJson(reader)
                // A null dependency object fails here with its path. A missing one fails after
                // endObject.
                3 -> creditBuilderDependency = creditBuilderDependencyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("creditBuilderDependency",
                                "credit_builder_dependency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key such as an extra field is skipped together with its full
                    // value, so it never reaches the constructor.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed positionally in the order apr, paymentDayOfMonth, creditLimit,
        // creditBuilderDependency, which must match the constructor.
        return CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer(apr ?:
                throw Util.missingProperty("apr", "apr", reader), paymentDayOfMonth ?: throw
                Util.missingProperty("paymentDayOfMonth", "payment_day_of_month", reader),
                creditLimit, creditBuilderDependency ?: throw
                Util.missingProperty("creditBuilderDependency", "credit_builder_dependency", reader))
    }

    public override fun toJson(writer: JsonWriter,
            value_: CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and credit_limit is written even when it
        // is null.
        writer.beginObject()
        writer.name("apr")
        aprAdapter.toJson(writer, value_.apr)
        writer.name("payment_day_of_month")
        paymentDayOfMonthAdapter.toJson(writer, value_.paymentDayOfMonth)
        writer.name("credit_limit")
        creditLimitAdapter.toJson(writer, value_.creditLimit)
        writer.name("credit_builder_dependency")
        creditBuilderDependencyAdapter.toJson(writer, value_.creditBuilderDependency)
        writer.endObject()
    }

    // 103 is 21 for the prefix, 81 for the dotted class name and 1 for the parenthesis.
    public override fun toString(): String = buildString(103) {
        append("GeneratedJsonAdapter(").append("CreditLineApplicationOfferResponse.CreditLineApplicationOfferData.CreditLineOffer").append(')')
    }
}
