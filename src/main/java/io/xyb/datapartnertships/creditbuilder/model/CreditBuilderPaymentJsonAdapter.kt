/*
 * Reads and writes CreditBuilderPayment as a JSON object keyed repayment_number, fee and
 * repayment. The field adapters are fetched once from the Moshi instance at construction, and
 * every fromJson and toJson call reuses them. The nested fee and repayment objects go to their own
 * adapters.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditBuilderPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditBuilderPayment>() {
  /**
   * The index of each name here is what selectName returns, so the when branches below must follow
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("repayment_number", "fee",
      "repayment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "repaymentNumber")

  private val nullableCreditBuilderFeeAdapter: JsonAdapter<CreditBuilderFee?> =
      moshi.adapter(CreditBuilderFee::class.java, emptySet(), "fee")

  private val nullableCreditBuilderRepaymentAdapter: JsonAdapter<CreditBuilderRepayment?> =
      moshi.adapter(CreditBuilderRepayment::class.java, emptySet(), "repayment")

  override fun fromJson(reader: JsonReader): CreditBuilderPayment? {
    var repaymentNumber: String? = null
    var fee: CreditBuilderFee? = null
    var repayment: CreditBuilderRepayment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given twice keeps its last value, and an absent key leaves its field null.
      when (reader.selectName(options)) {
        0 -> repaymentNumber = nullableStringAdapter.fromJson(reader)
        1 -> fee = nullableCreditBuilderFeeAdapter.fromJson(reader)
        2 -> repayment = nullableCreditBuilderRepaymentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditBuilderPayment(
        repaymentNumber = repaymentNumber,
        fee = fee,
        repayment = repayment
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditBuilderPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether those null pairs reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("repayment_number")
    nullableStringAdapter.toJson(writer, value_.repaymentNumber)
    writer.name("fee")
    nullableCreditBuilderFeeAdapter.toJson(writer, value_.fee)
    writer.name("repayment")
    nullableCreditBuilderRepaymentAdapter.toJson(writer, value_.repayment)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals the length of the text that is built.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreditBuilderPayment").append(')') }
}
