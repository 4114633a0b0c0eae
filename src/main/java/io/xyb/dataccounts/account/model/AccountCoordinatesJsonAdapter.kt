/*
 * Reads and writes AccountCoordinates as a JSON object with four keys. fromJson collects values
 * into nullable locals, because keys can come in any order. It checks that the three required
 * strings are present only after the object closes. toJson writes every key in a fixed order,
 * whatever order the input had.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Date

class AccountCoordinatesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountCoordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number", "routing_type",
      "routing_value", "retirement_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "retirementDate")

  override fun fromJson(reader: JsonReader): AccountCoordinates {
    reader.beginObject()
    var accountNumber: String? = null
    var routingType: String? = null
    var routingValue: String? = null
    var retirementDate: Date? = null
    // If a key appears twice, the later value replaces the earlier one, since each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string fails at once, and the error names both the
        // Kotlin property and the JSON key.
        0 -> accountNumber = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> routingType = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("routingType", "routing_type", reader)
        2 -> routingValue = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("routingValue", "routing_value", reader)
        // The retirement date is the only field that may be null or absent. Its parsing depends on
        // whatever adapter the Moshi instance supplies for Date.
        3 -> retirementDate = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order, so {"routing_type":"x"} fails on
    // accountNumber before routingValue is considered.
    return AccountCoordinates(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        routingType = routingType ?: throw Util.missingProperty("routingType", "routing_type",
            reader),
        routingValue = routingValue ?: throw Util.missingProperty("routingValue", "routing_value",
            reader),
        retirementDate = retirementDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountCoordinates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("routing_type")
    stringAdapter.toJson(writer, value_.routingType)
    writer.name("routing_value")
    stringAdapter.toJson(writer, value_.routingValue)
    writer.name("retirement_date")
    nullableDateAdapter.toJson(writer, value_.retirementDate)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AccountCoordinates").append(')') }
}
