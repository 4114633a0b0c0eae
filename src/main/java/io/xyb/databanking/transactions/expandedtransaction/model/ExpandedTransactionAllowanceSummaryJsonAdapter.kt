/*
 * Converts ExpandedTransactionAllowanceSummary to and from a JSON object with one "status" key.
 * The string itself goes through a nullable String adapter that is taken from the Moshi instance
 * at construction.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ktlint-disable */
public class ExpandedTransactionAllowanceSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpandedTransactionAllowanceSummary>() {
  /**
   * selectName in fromJson returns a position in this list, so 0 means "status" and -1 means any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * The capacity of 57 is the exact output length: 21 for the prefix, 35 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionAllowanceSummary").append(')') }

  override fun toJson(writer: JsonWriter, value: ExpandedTransactionAllowanceSummary?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ExpandedTransactionAllowanceSummary {
    // Stays null when the key is absent or holds JSON null, and a repeated key overwrites the
    // earlier value.
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpandedTransactionAllowanceSummary(
        status = status
    )
  }
}
