/*
 * Reads and writes PaymentsData as a three-key JSON object through Moshi. Every key is optional: a
 * missing key and an explicit null both leave the property null, and no check follows the loop, so
 * absent fields never cause an error. The payments array goes to a List<Payment> adapter that
 * Moshi resolves from the parameterized type.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

class PaymentsDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available_balance",
        "payments", "is_last_month")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "availableBalance")
    /**
     * Types.newParameterizedType is needed because List<Payment> loses its element type at
     * runtime; Moshi then decodes each element with its adapter for Payment.
     */
    private val nullableListOfPaymentAdapter: JsonAdapter<List<Payment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java),
            emptySet(), "payments")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLastMonth")

    /**
     * If a key appears twice, the later value overwrites the earlier one; unlike the Payment
     * adapter, this method's return type is non-null.
     */
    override fun fromJson(reader: JsonReader): PaymentsData {
        var availableBalance: BigDecimal? = null
        var payments: List<Payment>? = null
        var isLastMonth: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> availableBalance = nullableBigDecimalAdapter.fromJson(reader)
                1 -> payments = nullableListOfPaymentAdapter.fromJson(reader)
                2 -> isLastMonth = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentsData(
            availableBalance = availableBalance,
            payments = payments,
            isLastMonth = isLastMonth
        )
    }

    /**
     * Always writes all three keys, in the order available_balance, payments, is_last_month.
     */
    override fun toJson(writer: JsonWriter, value: PaymentsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_balance")
        nullableBigDecimalAdapter.toJson(writer, value.availableBalance)
        writer.name("payments")
        nullableListOfPaymentAdapter.toJson(writer, value.payments)
        writer.name("is_last_month")
        nullableBooleanAdapter.toJson(writer, value.isLastMonth)
        writer.endObject()
    }

    /**
     * 34 is 21 characters for the prefix, 12 for PaymentsData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("PaymentsData").append(')') }
}
