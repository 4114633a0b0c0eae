/*
 * Moshi adapter for ReceiveSalaryPdfResponse that follows the same scheme as the salary-preview
 * adapter. fromJson reads url into the constructor and sets message and status afterwards, only
 * when their keys were present. toJson writes url, message and status in that order.
 */
package io.xyb.databanking.deposits.addsalary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ReceiveSalaryPdfResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceiveSalaryPdfResponse>() {
  /**
   * Positions 0 to 2 map to url, message and status in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): ReceiveSalaryPdfResponse {
    var url: String? = null
    var message: Int? = null
    // The Set flags keep an absent key from overwriting the inherited message or status with null.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If url is missing or null, the response is still built, with a null url.
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, nested or not, are skipped without failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReceiveSalaryPdfResponse(
        url = url
        ).apply {
      // Assignment happens after construction because message and status are not constructor
      // parameters here.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  /**
   * Passing null for value_ throws, and with serializeNulls off, null fields are dropped from the
   * output.
   */
  public override fun toJson(writer: JsonWriter, value_: ReceiveSalaryPdfResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length of "GeneratedJsonAdapter(ReceiveSalaryPdfResponse)".
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReceiveSalaryPdfResponse").append(')') }
}
