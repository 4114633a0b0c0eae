/*
 * Converts Fee to and from JSON with Moshi, reading total_fees_amount as a BigDecimal and
 * transaction_fee_list as a list of TransactionFee through adapters built once from the given
 * Moshi. Both fields are nullable and neither is required. Missing or null keys simply leave them
 * null, so an empty object yields a Fee with two nulls.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.math.BigDecimal

class FeeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fee>() {
  /**
   * Branches 0 and 1 in fromJson are the positions of these keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_fees_amount",
      "transaction_fee_list")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "totalFeesAmount")

  private val nullableListOfTransactionFeeAdapter: JsonAdapter<List<TransactionFee>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TransactionFee::class.java),
      emptySet(), "transactionFeeList")

  override fun fromJson(reader: JsonReader): Fee {
    var totalFeesAmount: BigDecimal? = null
    var transactionFeeList: List<TransactionFee>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalFeesAmount = nullableBigDecimalAdapter.fromJson(reader)
        1 -> transactionFeeList = nullableListOfTransactionFeeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped whole, so extra fields in the input do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Fee(
        totalFeesAmount = totalFeesAmount,
        transactionFeeList = transactionFeeList
    )
  }

  /**
   * Both keys are always written, null values included.
   */
  override fun toJson(writer: JsonWriter, value_: Fee?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_fees_amount")
    nullableBigDecimalAdapter.toJson(writer, value_.totalFeesAmount)
    writer.name("transaction_fee_list")
    nullableListOfTransactionFeeAdapter.toJson(writer, value_.transactionFeeList)
    writer.endObject()
  }

  /**
   * 25 is the exact length: 21 + 3 + 1.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Fee").append(')') }
}
