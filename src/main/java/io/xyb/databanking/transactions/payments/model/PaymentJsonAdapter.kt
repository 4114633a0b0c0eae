/*
 * Reads and writes Payment objects as JSON objects with snake_case keys through Moshi. The
 * constructor takes one delegate adapter per value type from the given Moshi instance. fromJson
 * matches each name against a fixed options table, passes the value to the matching delegate and
 * keeps the results in locals before it builds the Payment. toJson writes all twenty keys in a
 * fixed order. Only date, modified_date and payment_id must be present and non-null; every other
 * key may be missing or null.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * JSON adapter for [Payment].
 *
 * Handles serialization of all Payment fields including:
 * - Required fields: date, modified_date, payment_id
 * - Optional fields: direction, amount, status, currency info, merchant, category, etc.
 */
class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {

    /**
     * Name table for selectName. A name's position here is the index that the when in fromJson
     * branches on, so adding or reordering an entry means renumbering every branch to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "direction",
        "amount",
        "date",
        "modified_date",
        "status",
        "other_party_name",
        "payment_id",
        "payment_type",
        "reference",
        "currency_to",
        "currency_from",
        "other_party_amount",
        "withdrawal_monthly_count",
        "parent_transaction_id",
        "spending_category",
        "category_uuid",
        "contact_account_id",
        "merchant",
        "payment_scheme",
        "fee_purpose"
    )

    /**
     * One nullable String delegate serves all thirteen string fields, including amount and
     * other_party_amount, which stay as text rather than being parsed as numbers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "direction")
    /**
     * Date delegate for date and modified_date. Both fields are required, so fromJson turns a JSON
     * null from this delegate into an error.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "date")
    /**
     * Primitive long delegate, used only for payment_id; parent_transaction_id and
     * contact_account_id use the boxed nullable delegate instead.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "paymentId")
    /**
     * The boxed Integer type lets a JSON null come back as null for withdrawal_monthly_count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "withdrawalMonthlyCount")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "parentTransactionId")
    private val nullableMerchantAdapter: JsonAdapter<Merchant?> =
        moshi.adapter(Merchant::class.java, emptySet(), "merchant")

    /**
     * Returns a Payment or throws. If a key appears twice, the later value overwrites the earlier
     * one, because each branch reassigns its local.
     */
    override fun fromJson(reader: JsonReader): Payment? {
        // Local variables to hold field values during parsing
        var direction: String? = null
        var amount: String? = null
        var date: Date? = null
        var modifiedDate: Date? = null
        var status: String? = null
        var otherPartyName: String? = null
        // Boxed and nullable even though the field is required, so that an absent payment_id can
        // still be detected after the loop.
        var paymentId: Long? = null
        var paymentType: String? = null
        var reference: String? = null
        var currencyTo: String? = null
        var currencyFrom: String? = null
        var otherPartyAmount: String? = null
        var withdrawalMonthlyCount: Int? = null
        var parentTransactionId: Long? = null
        var spendingCategory: String? = null
        var categoryUuid: String? = null
        var contactAccountId: Long? = null
        var merchant: Merchant? = null
        var paymentScheme: String? = null
        var feePurpose: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns -1 when the name is not
            // in the table.
            when (reader.selectName(options)) {
                0 -> direction = nullableStringAdapter.fromJson(reader)
                1 -> amount = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field fails at once with unexpectedNull, while a
                // missing key is only caught after endObject.
                2 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                3 -> modifiedDate = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modifiedDate", "modified_date", reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> otherPartyName = nullableStringAdapter.fromJson(reader)
                6 -> paymentId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentId", "payment_id", reader)
                7 -> paymentType = nullableStringAdapter.fromJson(reader)
                8 -> reference = nullableStringAdapter.fromJson(reader)
                9 -> currencyTo = nullableStringAdapter.fromJson(reader)
                10 -> currencyFrom = nullableStringAdapter.fromJson(reader)
                11 -> otherPartyAmount = nullableStringAdapter.fromJson(reader)
                12 -> withdrawalMonthlyCount = nullableIntAdapter.fromJson(reader)
                13 -> parentTransactionId = nullableLongAdapter.fromJson(reader)
                14 -> spendingCategory = nullableStringAdapter.fromJson(reader)
                15 -> categoryUuid = nullableStringAdapter.fromJson(reader)
                16 -> contactAccountId = nullableLongAdapter.fromJson(reader)
                17 -> merchant = nullableMerchantAdapter.fromJson(reader)
                18 -> paymentScheme = nullableStringAdapter.fromJson(reader)
                19 -> feePurpose = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped; skipName and skipValue consume the whole pair so
                    // the loop stays lined up on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required field validation
        if (date == null) throw Util.missingProperty("date", "date", reader)
        // Example: an object with date and payment_id but no modified_date gets through the loop
        // and fails here with missingProperty for modifiedDate.
        if (modifiedDate == null) throw Util.missingProperty("modifiedDate", "modified_date", reader)
        if (paymentId == null) throw Util.missingProperty("paymentId", "payment_id", reader)

        // After the three checks, the compiler smart-casts date, modifiedDate and paymentId to
        // non-null for the constructor.
        return Payment(
            direction = direction,
            amount = amount,
            date = date,
            modifiedDate = modifiedDate,
            status = status,
            otherPartyName = otherPartyName,
            paymentId = paymentId,
            paymentType = paymentType,
            reference = reference,
            currencyTo = currencyTo,
            currencyFrom = currencyFrom,
            otherPartyAmount = otherPartyAmount,
            withdrawalMonthlyCount = withdrawalMonthlyCount,
            parentTransactionId = parentTransactionId,
            spendingCategory = spendingCategory,
            categoryUuid = categoryUuid,
            contactAccountId = contactAccountId,
            merchant = merchant,
            paymentScheme = paymentScheme,
            feePurpose = feePurpose
        )
    }

    /**
     * Writes every key in a fixed order, whatever order it was read in; null properties are passed
     * to the delegates as they are.
     */
    override fun toJson(writer: JsonWriter, value: Payment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value.direction)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("modified_date")
        dateAdapter.toJson(writer, value.modifiedDate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("other_party_name")
        nullableStringAdapter.toJson(writer, value.otherPartyName)
        writer.name("payment_id")
        longAdapter.toJson(writer, value.paymentId)
        writer.name("payment_type")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("currency_to")
        nullableStringAdapter.toJson(writer, value.currencyTo)
        writer.name("currency_from")
        nullableStringAdapter.toJson(writer, value.currencyFrom)
        writer.name("other_party_amount")
        nullableStringAdapter.toJson(writer, value.otherPartyAmount)
        writer.name("withdrawal_monthly_count")
        nullableIntAdapter.toJson(writer, value.withdrawalMonthlyCount)
        writer.name("parent_transaction_id")
        nullableLongAdapter.toJson(writer, value.parentTransactionId)
        writer.name("spending_category")
        nullableStringAdapter.toJson(writer, value.spendingCategory)
        writer.name("category_uuid")
        nullableStringAdapter.toJson(writer, value.categoryUuid)
        writer.name("contact_account_id")
        nullableLongAdapter.toJson(writer, value.contactAccountId)
        writer.name("merchant")
        nullableMerchantAdapter.toJson(writer, value.merchant)
        writer.name("payment_scheme")
        nullableStringAdapter.toJson(writer, value.paymentScheme)
        writer.name("fee_purpose")
        nullableStringAdapter.toJson(writer, value.feePurpose)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the length of GeneratedJsonAdapter(Payment): 21 characters for the
     * prefix, 7 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }
}
