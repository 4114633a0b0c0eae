/*
 * Converts ExpandedTransactionMadeBy to and from a JSON object, using one nullable String adapter
 * from the given Moshi instance for both names. fromJson reads first_name and last_name in
 * whatever order they appear and ignores other keys, so a payload with neither yields a model with
 * both names null. toJson writes first_name, then last_name.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExpandedTransactionMadeByJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExpandedTransactionMadeBy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name")

  /**
   * Both name fields share this adapter, even though its label names only firstName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  override fun fromJson(reader: JsonReader): ExpandedTransactionMadeBy? {
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = nullableStringAdapter.fromJson(reader)

        1 -> lastName = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpandedTransactionMadeBy(
        firstName = firstName,
        lastName = lastName
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExpandedTransactionMadeBy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }

  /**
   * 47 is the finished label's length, so no resize occurs.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionMadeBy").append(')')
    }
}
