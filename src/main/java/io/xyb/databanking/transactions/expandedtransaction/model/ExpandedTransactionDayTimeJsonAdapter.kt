/*
 * Maps ExpandedTransactionDayTime to and from a two-key JSON object. "day" goes through a nullable
 * boxed Int adapter and "time" through a nullable String adapter, and both adapters are taken from
 * the Moshi instance when this adapter is built.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ktlint-disable */
public class ExpandedTransactionDayTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpandedTransactionDayTime>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "time")

  /**
   * javaObjectType requests java.lang.Integer rather than the primitive int, so a JSON null can be
   * read as a null day.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "day")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "time")

  /**
   * The capacity of 48 is 21 for the prefix, 26 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionDayTime").append(')') }

  override fun toJson(writer: JsonWriter, value: ExpandedTransactionDayTime?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    nullableIntAdapter.toJson(writer, value.day)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ExpandedTransactionDayTime {
    var day: Int? = null
    var time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their whole value, so extra fields in
      // the object never make parsing fail.
      when (reader.selectName(options)) {
        0 -> day = nullableIntAdapter.fromJson(reader)
        1 -> time = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpandedTransactionDayTime(
        day = day,
        time = time
    )
  }
}
