/*
 * Reads and writes CreditLineCurrentApplicationData as a JSON object with three optional string
 * fields: application_id, status and extended_application_status. fromJson matches each name
 * against the options table by index and keeps its value in a local variable. It builds the data
 * object only after the closing brace. toJson writes all three names in a fixed order and writes
 * JSON null for absent values. Both directions share one nullable string adapter, taken from Moshi
 * once at construction.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class CreditLineCurrentApplicationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditLineCurrentApplicationData>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so adding or
   * moving a name means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("application_id", "status",
      "extended_application_status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "applicationId")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CreditLineCurrentApplicationData").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CreditLineCurrentApplicationData {
    var applicationId: String? = null
    var status: String? = null
    var extendedApplicationStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON null
        // leaves the field null, just as a missing key does.
        0 -> applicationId = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStringAdapter.fromJson(reader)
        2 -> extendedApplicationStatus = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreditLineCurrentApplicationData(
        applicationId = applicationId,
        status = status,
        extendedApplicationStatus = extendedApplicationStatus
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CreditLineCurrentApplicationData?) {
    // Null is rejected here instead of being written as JSON null, so callers that may pass null
    // must wrap the adapter first.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("application_id")
    nullableStringAdapter.toJson(writer, value.applicationId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("extended_application_status")
    nullableStringAdapter.toJson(writer, value.extendedApplicationStatus)
    writer.endObject()
  }
}
