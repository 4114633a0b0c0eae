/*
 * Converts BoostInstalmentPlanData to and from a JSON object with snake_case keys, handing each
 * field to a per-type Moshi adapter that is fetched once when the adapter is built. fromJson
 * gathers the fields into local nullables in whatever order the keys arrive, then builds the
 * object and throws when a required key is absent or explicitly null. toJson writes all eight keys
 * in a fixed order. Unknown keys are skipped, so extra fields from the server do not break
 * parsing.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import entity.BoostInstalmentPlanType

class BoostInstalmentPlanDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostInstalmentPlanData>() {
  /**
   * selectName returns a key's position in this list, and the when-branches in fromJson depend on
   * it: 0 is id and 7 is total_to_pay. If this list is reordered without updating those branches,
   * values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "merchant_icon_url", "transaction_amount", "type", "interest", "paid",
      "total_to_pay")

  /**
   * One non-null adapter serves both id and name. The third argument is only a field-name hint for
   * Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Accepts JSON null and is used only for merchant_icon_url.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "merchantIconUrl")

  /**
   * Shared by transaction_amount, interest and total_to_pay; fromJson turns a null result from it
   * into unexpectedNull.
   */
  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "transactionAmount")

  private val boostInstalmentPlanTypeAdapter: JsonAdapter<BoostInstalmentPlanType> =
      moshi.adapter(BoostInstalmentPlanType::class.java, emptySet(), "type")

  /**
   * Same MonetaryAmount type as monetaryAmountAdapter but typed nullable, used only for paid.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "paid")

  override fun fromJson(reader: JsonReader): BoostInstalmentPlanData? {
    // Every local starts null, so after the loop a null required field means its key never
    // appeared. For merchantIconUrl and paid, null covers both an absent key and an explicit JSON
    // null.
    var id: String? = null
    var name: String? = null
    var merchantIconUrl: String? = null
    var transactionAmount: MonetaryAmount? = null
    var type: BoostInstalmentPlanType? = null
    var interest: MonetaryAmount? = null
    var paid: MonetaryAmount? = null
    var totalToPay: MonetaryAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails here with unexpectedNull; a key that never appears
        // fails later with missingProperty. For example, {"id": null} fails on this line, while {}
        // fails during construction.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Optional, so a JSON null or an absent key leaves merchantIconUrl null without error.
        2 -> merchantIconUrl = nullableStringAdapter.fromJson(reader)
        3 -> transactionAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("transactionAmount", "transaction_amount", reader)
        4 -> type = boostInstalmentPlanTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        5 -> interest = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("interest", "interest", reader)
        6 -> paid = nullableMonetaryAmountAdapter.fromJson(reader)
        7 -> totalToPay = monetaryAmountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalToPay", "total_to_pay", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins because the locals are simply overwritten.
    // Required fields are checked in argument order, so when several are missing the error names
    // id first.
    return BoostInstalmentPlanData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        transactionAmount = transactionAmount ?: throw Util.missingProperty("transactionAmount",
            "transaction_amount", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        interest = interest ?: throw Util.missingProperty("interest", "interest", reader),
        totalToPay = totalToPay ?: throw Util.missingProperty("totalToPay", "total_to_pay",
            reader),
        merchantIconUrl = merchantIconUrl,
        paid = paid
    )
  }

  /**
   * Rejects a null value outright. The optional fields go through their nullable adapters, so a
   * null paid or merchantIconUrl is passed to the writer rather than rejected.
   */
  override fun toJson(writer: JsonWriter, value_: BoostInstalmentPlanData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("merchant_icon_url")
    nullableStringAdapter.toJson(writer, value_.merchantIconUrl)
    writer.name("transaction_amount")
    monetaryAmountAdapter.toJson(writer, value_.transactionAmount)
    writer.name("type")
    boostInstalmentPlanTypeAdapter.toJson(writer, value_.type)
    writer.name("interest")
    monetaryAmountAdapter.toJson(writer, value_.interest)
    writer.name("paid")
    nullableMonetaryAmountAdapter.toJson(writer, value_.paid)
    writer.name("total_to_pay")
    monetaryAmountAdapter.toJson(writer, value_.totalToPay)
    writer.endObject()
  }

  /**
   * The 45 is only an initial capacity for the builder, which grows if the text is longer.
   */
  override fun toString(): String {
    return (StringBuilder(45)).append("GeneratedJsonAdapter(").append("BoostInstalmentPlanData")
        .append(')').toString()
  }
}
