/*
 * Converts MessageParameterValue to and from a JSON object with five optional keys, each handled
 * by a Moshi adapter for its type. Parsing starts every field as null and fills it only when its
 * key appears, so an empty object yields a value whose five fields are all null. Writing emits the
 * five names in a fixed order and passes each field, null or not, to its own adapter.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

class MessageParameterValueJsonAdapter(moshi: Moshi) : JsonAdapter<MessageParameterValue>() {
  /**
   * The order of names here fixes the indices that selectName returns, which the when branches in
   * fromJson match by position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monetary", "percentage", "date",
      "text", "countdown")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "monetary")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "percentage")

  /**
   * This adapter is shared by the date and countdown keys, so both use the same Date encoding.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): MessageParameterValue? {
    var monetary: MonetaryAmount? = null
    var percentage: Double? = null
    var date: Date? = null
    var text: String? = null
    var countdown: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> monetary = nullableMonetaryAmountAdapter.fromJson(reader)
        1 -> percentage = nullableDoubleAdapter.fromJson(reader)
        2 -> date = nullableDateAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> countdown = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageParameterValue(
        monetary = monetary,
        percentage = percentage,
        date = date,
        text = text,
        countdown = countdown
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageParameterValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With serializeNulls off, JsonWriter drops a name that is followed by a null value, so null
    // fields may not appear in the output.
    writer.beginObject()
    writer.name("monetary")
    nullableMonetaryAmountAdapter.toJson(writer, value_.monetary)
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value_.percentage)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value_.date)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("countdown")
    nullableDateAdapter.toJson(writer, value_.countdown)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("MessageParameterValue")
      append(')')
    }
}
