package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TccSubscription as a JSON object of seven keys, where "status" must be a
 * non-null string and the other six may be null. Three child adapters from the Moshi instance
 * cover the value types: a non-null string adapter for status, a nullable Date adapter, and a
 * nullable string adapter shared by the five bank fields. fromJson collects the values in locals
 * while scanning the keys and then builds the object. toJson writes all seven keys in the same
 * order as the options list.
 */
class TccSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccSubscription>() {
  /**
   * These positions are the indices that selectName returns, so the when branches 0 to 6 must stay
   * in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "status"
    , "next_action_date"
    , "iban"
    , "bic"
    , "bank_name"
    , "bank_address"
    , "bank_country"
  )
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "status")
  private val nullableDateAdapter: JsonAdapter<java.util.Date?> = moshi.adapter(
      java.util.Date::class.java, emptySet(), "nextActionDate")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "iban")

  override fun fromJson(reader: JsonReader): TccSubscription {
    var status: String? = null
    var nextActionDate: java.util.Date? = null
    var iban: String? = null
    var bic: String? = null
    var bankName: String? = null
    var bankAddress: String? = null
    var bankCountry: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // An optional key may hold a JSON null or be missing entirely, and both cases leave the
        // field null.
        1 -> nextActionDate = nullableDateAdapter.fromJson(reader)
        2 -> iban = nullableStringAdapter.fromJson(reader)
        3 -> bic = nullableStringAdapter.fromJson(reader)
        4 -> bankName = nullableStringAdapter.fromJson(reader)
        5 -> bankAddress = nullableStringAdapter.fromJson(reader)
        6 -> bankCountry = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TccSubscription(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        nextActionDate = nextActionDate,
        iban = iban,
        bic = bic,
        bankName = bankName,
        bankAddress = bankAddress,
        bankCountry = bankCountry
    )
  }

  override fun toJson(writer: JsonWriter, value_: TccSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("next_action_date")
    // Null values go through the nullable adapters, and whether a null key appears in the output
    // depends on the writer's serializeNulls setting.
    nullableDateAdapter.toJson(writer, value_.nextActionDate)
    writer.name("iban")
    nullableStringAdapter.toJson(writer, value_.iban)
    writer.name("bic")
    nullableStringAdapter.toJson(writer, value_.bic)
    writer.name("bank_name")
    nullableStringAdapter.toJson(writer, value_.bankName)
    writer.name("bank_address")
    nullableStringAdapter.toJson(writer, value_.bankAddress)
    writer.name("bank_country")
    nullableStringAdapter.toJson(writer, value_.bankCountry)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter").append('(').append("TccSubscription").append(')')
  }
}
