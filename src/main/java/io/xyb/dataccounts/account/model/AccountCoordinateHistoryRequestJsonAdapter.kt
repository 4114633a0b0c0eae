/*
 * Converts AccountCoordinateHistoryRequest to and from a JSON object with two keys. fromJson reads
 * the keys in any order into locals and builds the object only after the closing brace. The
 * account number goes through the constructor, while the second key fills a property outside the
 * constructor after construction. toJson always writes both keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountCoordinateHistoryRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountCoordinateHistoryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "quaritec_reference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  override fun fromJson(reader: JsonReader): AccountCoordinateHistoryRequest {
    // Presence is tracked separately from the value, so an absent key keeps the property's own
    // default while an explicit JSON null still overwrites it.
    var _flag_quaritec_reference = false
    reader.beginObject()
    var accountNumber: String? = null
    var quaritecReference: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = nullableStringAdapter.fromJson(reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          _flag_quaritec_reference = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next loop pass would read the
          // stray value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountCoordinateHistoryRequest(
        accountNumber).apply {
          if (_flag_quaritec_reference) {
            this.quaritecReference = quaritecReference
          }
        }
  }

  override fun toJson(writer: JsonWriter, value_: AccountCoordinateHistoryRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity of 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AccountCoordinateHistoryRequest").append(')') }
}
