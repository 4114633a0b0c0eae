/*
 * Maps BizRequestMoneyContactRequest to and from a JSON object with two required keys through
 * Moshi. fromJson reads values into nullable locals. It rejects an explicit null at once and a
 * missing key after the object ends, then builds the class. toJson writes both keys in order.
 */
package io.xyb.dataccounts.bizaccounts.requestmoney.emailnotification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BizRequestMoneyContactRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BizRequestMoneyContactRequest>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BizRequestMoneyContactRequest").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("amount", "contact_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "amount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "contactId")

  public override fun fromJson(reader: JsonReader): BizRequestMoneyContactRequest {
    var amount: String? = null
    // Nullable locals mark keys not yet seen; a duplicated key simply overwrites the earlier
    // value.
    var contactId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            amount = stringAdapter.fromJson(reader)
            if (amount == null) {
              throw Util.unexpectedNull("amount", "amount", reader)
            }
          }
        1 -> {
            contactId = longAdapter.fromJson(reader)
            if (contactId == null) {
              throw Util.unexpectedNull("contactId", "contact_id", reader)
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only amount set to 5 passes the loop but fails here with
    // missingProperty for contactId, which names both the property and its JSON key.
    return BizRequestMoneyContactRequest(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        contactId = contactId ?: throw Util.missingProperty("contactId", "contact_id", reader)
    )
  }

  /**
   * Both fields are non-null, so each key is always written with a value.
   */
  public override fun toJson(writer: JsonWriter, value_: BizRequestMoneyContactRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    stringAdapter.toJson(writer, value_.amount)
    writer.name("contact_id")
    longAdapter.toJson(writer, value_.contactId)
    writer.endObject()
  }
}
