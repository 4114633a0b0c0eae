/*
 * Reads and writes NextPeriodInfo as a JSON object with optional "title" and "alert" fields,
 * handing each value to the adapter that the Moshi instance supplies for its type. A missing key
 * and an explicit null both leave the field null, and unknown keys are skipped. toJson writes the
 * fields in a fixed order; a null field is written as null or dropped, depending on the writer's
 * serializeNulls setting.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.model.ParameterisedMessage

class NextPeriodInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NextPeriodInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "alert")
  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
      moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")
  private val nullableAlertAdapter: JsonAdapter<Alert?> = moshi.adapter(Alert::class.java,
      emptySet(), "alert")

  override fun fromJson(reader: JsonReader): NextPeriodInfo {
    reader.beginObject()
    var title: ParameterisedMessage? = null
    var alert: Alert? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "title", 1 for "alert" and -1 for any other key, following the
      // order in options. If a key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> title = nullableParameterisedMessageAdapter.fromJson(reader)
        1 -> alert = nullableAlertAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NextPeriodInfo(
        title = title,
        alert = alert
        )
  }

  override fun toJson(writer: JsonWriter, value_: NextPeriodInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableParameterisedMessageAdapter.toJson(writer, value_.title)
    writer.name("alert")
    nullableAlertAdapter.toJson(writer, value_.alert)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("NextPeriodInfo").append(')')
  }
}
