/*
 * Reads and writes ExpiringCardInfoListResponse: the data array goes through the constructor,
 * message and status are assigned afterwards, and only when their keys were seen.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExpiringCardInfoListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpiringCardInfoListResponse>() {
  /**
   * The position of each name in this list is the index that selectName returns and that
   * fromJson's branches test: "data" is 0, "message" is 1 and "status" is 2. Any other name gives
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  /**
   * Reads the JSON key data into the cards property. The key and the property names differ, so the
   * rename exists only here and in toJson.
   */
  private val nullableListOfExpiringCardInfoAdapter: JsonAdapter<List<ExpiringCardInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExpiringCardInfo::class.java),
      emptySet(), "cards")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): ExpiringCardInfoListResponse? {
    // cardsValue has no set flag because it goes straight into the constructor. An absent data key
    // and {"data":null} both end as null cards.
    var cardsValue: List<ExpiringCardInfo>? = null
    var messageValue: Int? = null
    // The flag separates an absent key from an explicit null. For example, {"message":null}
    // assigns null to message, while a missing key leaves the value the constructed object already
    // holds.
    var messageSet = false
    var statusValue: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardsValue = nullableListOfExpiringCardInfoAdapter.fromJson(reader)
        1 -> {
          messageValue = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          statusValue = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 from selectName leaves the unmatched name unread. skipName must therefore run
          // before skipValue, or the reader would be positioned on the name instead of its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only cards is a constructor parameter. message and status are assigned as properties
    // afterwards.
    val result = ExpiringCardInfoListResponse(
        cards = cardsValue
    )
    if (messageSet) {
      result.message = messageValue
    }
    if (statusSet) {
      result.status = statusValue
    }
    return result
  }

  /**
   * A null value throws instead of being written. Wrapping the adapter with nullSafe() is what
   * handles null.
   */
  override fun toJson(writer: JsonWriter, value_: ExpiringCardInfoListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the fixed order data, message, status, whatever order the input had.
    writer.name("data")
    nullableListOfExpiringCardInfoAdapter.toJson(writer, value_.cards)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 50 is the exact length of the result: 21 for "GeneratedJsonAdapter(", plus 28
   * for the class name, plus 1 for ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ExpiringCardInfoListResponse").append(')') }
}
