/*
 * Converts CreditBuilderApplicationData to and from a JSON object with ten snake_case keys. One
 * delegate adapter per value type is fetched from Moshi at construction and reused on every call,
 * and the String and Int delegates serve several keys. fromJson gathers values into local
 * nullables and requires only that id be present and non-null. toJson always writes all ten keys
 * in the order of options.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.io.IOException
import java.util.Date
import entities.CreditBuilderApplicationEntity.ApplicationStatus

class CreditBuilderApplicationDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreditBuilderApplicationData>() {

    /**
     * Index order here fixes the branch numbers in fromJson. For example, payment_day_of_month is
     * 9, and an unlisted key such as "extra" returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
            "quaritec_reference", "monthly_repayment_amount", "first_repayment_date", "term_length",
            "apr", "status", "loan", "payment_day_of_month")

    /**
     * This non-null String delegate is used only for id; the nullable text fields go through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "createdAt")

    private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
            moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyRepaymentAmount")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "firstRepaymentDate")

    /**
     * Shared by term_length and payment_day_of_month. The boxed Integer class lets the delegate
     * return null for a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "termLength")

    private val nullableApplicationStatusAdapter: JsonAdapter<ApplicationStatus?> =
            moshi.adapter(
                    ApplicationStatus::class.java, emptySet(), "status")

    private val nullableCreditBuilderLoanAdapter: JsonAdapter<CreditBuilderLoan?> = moshi.adapter(
            CreditBuilderLoan::class.java, emptySet(), "loan")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreditBuilderApplicationData {
        // Every slot starts null, so a key that never appears leaves its field null in the result.
        // If a key repeats, the last value read wins.
        var id: String? = null
        var createdAt: String? = null
        var quaritecReference: String? = null
        var monthlyRepaymentAmount: MonetaryAmount? = null
        var firstRepaymentDate: Date? = null
        var termLength: Int? = null
        var apr: String? = null
        var status: ApplicationStatus? = null
        var loan: CreditBuilderLoan? = null
        var paymentDayOfMonth: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws at once rather than being treated as missing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> createdAt = nullableStringAdapter.fromJson(reader)
                2 -> quaritecReference = nullableStringAdapter.fromJson(reader)
                3 -> monthlyRepaymentAmount = nullableMonetaryAmountAdapter.fromJson(reader)
                4 -> firstRepaymentDate = nullableDateAdapter.fromJson(reader)
                5 -> termLength = nullableIntAdapter.fromJson(reader)
                6 -> apr = nullableStringAdapter.fromJson(reader)
                7 -> status = nullableApplicationStatusAdapter.fromJson(reader)
                8 -> loan = nullableCreditBuilderLoanAdapter.fromJson(reader)
                9 -> paymentDayOfMonth = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects or arrays included, so
                    // the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":"a1","term_length":12}, id is "a1", termLength is 12 and the other eight
        // fields are null. With no id key, Util.missingProperty throws here.
        return CreditBuilderApplicationData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                createdAt = createdAt,
                quaritecReference = quaritecReference,
                monthlyRepaymentAmount = monthlyRepaymentAmount,
                firstRepaymentDate = firstRepaymentDate,
                termLength = termLength,
                apr = apr,
                status = status,
                loan = loan,
                paymentDayOfMonth = paymentDayOfMonth
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreditBuilderApplicationData?) {
        // Null input is rejected. Callers that need null output must wrap the adapter with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields still get a name here. Whether the null is then emitted or dropped depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.name("monthly_repayment_amount")
        nullableMonetaryAmountAdapter.toJson(writer, value.monthlyRepaymentAmount)
        writer.name("first_repayment_date")
        nullableDateAdapter.toJson(writer, value.firstRepaymentDate)
        writer.name("term_length")
        nullableIntAdapter.toJson(writer, value.termLength)
        writer.name("apr")
        nullableStringAdapter.toJson(writer, value.apr)
        writer.name("status")
        nullableApplicationStatusAdapter.toJson(writer, value.status)
        writer.name("loan")
        nullableCreditBuilderLoanAdapter.toJson(writer, value.loan)
        writer.name("payment_day_of_month")
        nullableIntAdapter.toJson(writer, value.paymentDayOfMonth)
        writer.endObject()
    }

    /**
     * The 50 is only the builder's initial capacity; the result is
     * GeneratedJsonAdapter(CreditBuilderApplicationData).
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(")
                    .append("CreditBuilderApplicationData")
                    .append(')')
        }
}
