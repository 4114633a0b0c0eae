/*
 * Reads and writes MoveMoneyCalculate as JSON with Moshi. Four nullable adapters are fetched once
 * from the Moshi instance and reused: the string adapter serves both currencies and the session
 * id, the BigDecimal adapter both amounts. fromJson collects fields into locals in any key order
 * and builds the data class once the object ends; toJson writes all seven keys in declaration
 * order.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datapayments.payment.model.Fee

import java.math.BigDecimal

class MoveMoneyCalculateJsonAdapter(moshi: Moshi) : JsonAdapter<MoveMoneyCalculate>() {
  /**
   * Index order matters: selectName yields 0 for currency_from through 6 for fees, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency_from", "currency_to",
      "amount_from", "amount_to", "rate", "payment_session_id", "fees")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currencyFrom")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amountFrom")

  /**
   * The boxed Double class is used so that a JSON null can decode to a null rate.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "rate")

  private val nullableFeeAdapter: JsonAdapter<Fee?> = moshi.adapter(Fee::class.java, emptySet(),
      "fees")

  override fun fromJson(reader: JsonReader): MoveMoneyCalculate {
    reader.beginObject()
    var currencyFrom: String? = null
    var currencyTo: String? = null
    var amountFrom: BigDecimal? = null
    var amountTo: BigDecimal? = null
    var rate: Double? = null
    var paymentSessionId: String? = null
    var fees: Fee? = null
    // Keys not seen stay null, and a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currencyFrom = nullableStringAdapter.fromJson(reader)
        1 -> currencyTo = nullableStringAdapter.fromJson(reader)
        2 -> amountFrom = nullableBigDecimalAdapter.fromJson(reader)
        3 -> amountTo = nullableBigDecimalAdapter.fromJson(reader)
        4 -> rate = nullableDoubleAdapter.fromJson(reader)
        5 -> paymentSessionId = nullableStringAdapter.fromJson(reader)
        6 -> fees = nullableFeeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoveMoneyCalculate(
        currencyFrom = currencyFrom,
        currencyTo = currencyTo,
        amountFrom = amountFrom,
        amountTo = amountTo,
        rate = rate,
        paymentSessionId = paymentSessionId,
        fees = fees
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoveMoneyCalculate?) {
    // Moshi adapters are non-null by contract; callers wanting null must wrap with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency_from")
    nullableStringAdapter.toJson(writer, value_.currencyFrom)
    writer.name("currency_to")
    nullableStringAdapter.toJson(writer, value_.currencyTo)
    writer.name("amount_from")
    nullableBigDecimalAdapter.toJson(writer, value_.amountFrom)
    writer.name("amount_to")
    nullableBigDecimalAdapter.toJson(writer, value_.amountTo)
    writer.name("rate")
    nullableDoubleAdapter.toJson(writer, value_.rate)
    writer.name("payment_session_id")
    nullableStringAdapter.toJson(writer, value_.paymentSessionId)
    writer.name("fees")
    nullableFeeAdapter.toJson(writer, value_.fees)
    writer.endObject()
  }

  override fun toString(): String {
    // 40 is the exact length of GeneratedJsonAdapter(MoveMoneyCalculate): 21 plus 18 plus 1.
    val sb = StringBuilder(40)
    sb.append("GeneratedJsonAdapter(").append("MoveMoneyCalculate").append(')')
    return sb.toString()
  }
}
