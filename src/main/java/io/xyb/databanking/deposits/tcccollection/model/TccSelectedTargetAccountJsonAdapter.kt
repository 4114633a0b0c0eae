/*
 * Reads and writes TccSelectedTargetAccount as a JSON object with "account_uuid" and "currency",
 * both required non-null strings sharing one string adapter. fromJson accepts the keys in any
 * order, skips unknown ones and builds the object after endObject. toJson writes both keys in a
 * fixed order.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TccSelectedTargetAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccSelectedTargetAccount>() {

  /**
   * The indices follow this order: 0 is "account_uuid", 1 is "currency", and -1 means a key that
   * is not listed.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("account_uuid", "currency")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "accountUuid")

  override fun fromJson(reader: JsonReader): TccSelectedTargetAccount {
    var accountUuid: String? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null under either key throws right away, and a repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> accountUuid =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountUuid",
                "account_uuid", reader)
        1 -> currency =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TccSelectedTargetAccount(
        accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid",
            reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TccSelectedTargetAccount?) {
    // Null input is rejected, so callers that need nullable values wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_uuid")
    stringAdapter.toJson(writer, value_.accountUuid)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter").append('(').append("TccSelectedTargetAccount").append(')')
  }
}
