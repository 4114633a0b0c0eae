/*
 * Reads and writes Avafin as a JSON object whose seven keys are all optional and nullable.
 * fromJson never throws for a missing or null key: each local starts null and stays null unless
 * its key appears, so an empty object yields an Avafin with every field null. toJson names all
 * seven keys in a fixed order and hands each value, null included, to its adapter.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class AvafinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Avafin>() {
  /**
   * Positions 0 to 6 are the branch numbers in fromJson, so reordering here needs the same change
   * there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "min_loan_amount",
      "max_loan_amount", "min_loan_fee", "repayment_term_start_days",
      "repayment_term_end_days", "avafin_url")

  /**
   * One adapter serves both status and avafin_url, and the monetary adapter serves all three
   * amount keys. The trailing name argument is only the first property that needed the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "minLoanAmount")

  /**
   * Int::class.javaObjectType is java.lang.Integer, whose Moshi adapter accepts JSON null, as both
   * term fields allow.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "repaymentTermStartDays")

  override fun fromJson(reader: JsonReader): Avafin {
    var status: String? = null
    var minLoanAmount: MonetaryAmount? = null
    var maxLoanAmount: MonetaryAmount? = null
    var minLoanFee: MonetaryAmount? = null
    var repaymentTermStartDays: Int? = null
    var repaymentTermEndDays: Int? = null
    var avafinUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null stores null, the same as leaving the key out.
        0 -> status = nullableStringAdapter.fromJson(reader)
        1 -> minLoanAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        2 -> maxLoanAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        3 -> minLoanFee = nullableMonetaryAmountAdapter.fromJson(reader)
        4 -> repaymentTermStartDays = nullableIntAdapter.fromJson(reader)
        5 -> repaymentTermEndDays = nullableIntAdapter.fromJson(reader)
        6 -> avafinUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Avafin(
        status = status,
        minLoanAmount = minLoanAmount,
        maxLoanAmount = maxLoanAmount,
        minLoanFee = minLoanFee,
        repaymentTermStartDays = repaymentTermStartDays,
        repaymentTermEndDays = repaymentTermEndDays,
        avafinUrl = avafinUrl
    )
  }

  /**
   * Whether keys with null values appear in the output depends on the writer's serializeNulls
   * setting, since each null is passed on to its adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Avafin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("min_loan_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.minLoanAmount)
    writer.name("max_loan_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.maxLoanAmount)
    writer.name("min_loan_fee")
    nullableMonetaryAmountAdapter.toJson(writer, value_.minLoanFee)
    writer.name("repayment_term_start_days")
    nullableIntAdapter.toJson(writer, value_.repaymentTermStartDays)
    writer.name("repayment_term_end_days")
    nullableIntAdapter.toJson(writer, value_.repaymentTermEndDays)
    writer.name("avafin_url")
    nullableStringAdapter.toJson(writer, value_.avafinUrl)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact length of GeneratedJsonAdapter(Avafin).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Avafin").append(')') }
}
