/*
 * Reads and writes CreateCreditBuilderApplicationData as a JSON object. fromJson gathers values
 * into local nullable variables while it walks the object, then builds the data class after the
 * object closes, so key order in the input does not matter. toJson writes every field in a fixed
 * order and hands nulls to the writer instead of skipping them. The sub-adapters are fetched from
 * the Moshi instance once, at construction, and reused on every call.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

internal class CreateCreditBuilderApplicationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCreditBuilderApplicationData>() {

  /**
   * selectName below returns positions in this list, so the when branches must keep the same
   * order. For example, the key "apr" yields 7 and sets apr.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "created_at", "quaritec_reference", "monthly_repayment_amount",
          "first_repayment_date", "currency", "term_length", "apr", "status",
          "payment_day_of_month")

  /**
   * Non-null String adapter, used only for id, which the class requires.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "monthlyRepaymentAmount")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null comes back as null instead
   * of failing as a primitive would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "paymentDayOfMonth")

  override fun toString(): String = "GeneratedJsonAdapter(${"CreateCreditBuilderApplicationData"})"

  override fun fromJson(reader: JsonReader): CreateCreditBuilderApplicationData {
    var id: String? = null
    var createdAt: String? = null
    var quaritecReference: String? = null
    var monthlyRepaymentAmount: MonetaryAmount? = null
    var firstRepaymentDate: String? = null
    var currency: String? = null
    var termLength: String? = null
    var apr: String? = null
    var status: String? = null
    var paymentDayOfMonth: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1, and both the name and the value are skipped, so extra fields are
      // ignored rather than rejected.
      when (reader.selectName(options)) {
        // An explicit null for id fails here with unexpectedNull. A missing id key is caught after
        // the loop by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = nullableStringAdapter.fromJson(reader)
        2 -> quaritecReference = nullableStringAdapter.fromJson(reader)
        3 -> monthlyRepaymentAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        4 -> firstRepaymentDate = nullableStringAdapter.fromJson(reader)
        5 -> currency = nullableStringAdapter.fromJson(reader)
        6 -> termLength = nullableStringAdapter.fromJson(reader)
        7 -> apr = nullableStringAdapter.fromJson(reader)
        8 -> status = nullableStringAdapter.fromJson(reader)
        9 -> paymentDayOfMonth = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id is checked after the loop. Other fields stay null when their key never appeared, and
    // a repeated key keeps its last value.
    return CreateCreditBuilderApplicationData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt,
        quaritecReference = quaritecReference,
        monthlyRepaymentAmount = monthlyRepaymentAmount,
        firstRepaymentDate = firstRepaymentDate,
        currency = currency,
        termLength = termLength,
        apr = apr,
        status = status,
        paymentDayOfMonth = paymentDayOfMonth
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateCreditBuilderApplicationData?) {
    // This adapter never writes a top-level null itself; callers that need that must wrap it with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.name("monthly_repayment_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.monthlyRepaymentAmount)
    writer.name("first_repayment_date")
    nullableStringAdapter.toJson(writer, value_.firstRepaymentDate)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("term_length")
    nullableStringAdapter.toJson(writer, value_.termLength)
    writer.name("apr")
    nullableStringAdapter.toJson(writer, value_.apr)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("payment_day_of_month")
    nullableIntAdapter.toJson(writer, value_.paymentDayOfMonth)
    writer.endObject()
  }
}
