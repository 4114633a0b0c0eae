/*
 * Reads and writes ContactMoneyRequest as a JSON object using Moshi. fromJson collects each known
 * key into a nullable local, then builds the object once the whole object is read, so key order
 * does not matter. Required keys are id, amount, date and request_type, while note and currency
 * may be null or absent. toJson writes all six keys in a fixed order through the same per-type
 * adapters that fromJson uses.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import entities.ContactRequestTypes
import java.util.Date

class ContactMoneyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContactMoneyRequest>() {
  /**
   * selectName returns the position of a key in this list, so the numbered branches in fromJson
   * must stay in this order. For example, "request_type" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "note", "amount", "date",
      "request_type", "currency")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by note and currency, the two keys that may hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

  private val requestTypeAdapter: JsonAdapter<ContactRequestTypes.RequestType> =
      moshi.adapter(ContactRequestTypes.RequestType::class.java, emptySet(), "requestType")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContactMoneyRequest").append(')') }

  /**
   * If a key appears twice, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): ContactMoneyRequest {
    var id: Long? = null
    var note: String? = null
    var amount: String? = null
    var date: Date? = null
    var requestType: ContactRequestTypes.RequestType? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once with unexpectedNull, which names
        // both the Kotlin property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> note = nullableStringAdapter.fromJson(reader)
        2 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        3 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        4 -> requestType = requestTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestType", "request_type", reader)
        5 -> currency = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of a required key is detected only after the whole object is consumed. For example,
    // {"id":5,"amount":"1.00","date":…} without request_type throws missingProperty here, while a
    // missing note just stays null.
    return ContactMoneyRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        note = note,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        requestType = requestType ?: throw Util.missingProperty("requestType", "request_type",
            reader),
        currency = currency
    )
  }


  /**
   * A null top-level value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ContactMoneyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("request_type")
    requestTypeAdapter.toJson(writer, value_.requestType)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
