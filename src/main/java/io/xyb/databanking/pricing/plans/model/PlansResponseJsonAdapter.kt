/*
 * Reads and writes PlansResponse as a JSON object with a required plans object plus optional
 * message and status values. The nested object goes through the AvailablePlans adapter from Moshi.
 * message is read as a nullable Int and status as a nullable String. Neither is a constructor
 * parameter, so both are applied to the instance after it is built.
 */
package io.xyb.databanking.pricing.plans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlansResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlansResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("plans", "message", "status")

  private val availablePlansAdapter: JsonAdapter<AvailablePlans> = moshi.adapter(
      AvailablePlans::class.java,
      emptySet(), "plans")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): PlansResponse {
    var plans: AvailablePlans? = null

    var message: Int? = null
    // The set flags separate an absent key from an explicit null. With no message key, the
    // property keeps whatever value the instance starts with, while "message": null assigns null.
    var messageSet = false
    var status: String? = null
    var statusSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> plans = availablePlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plans",
            "plans", reader)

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
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // plans is the only required key, so a body carrying just message and status fails here with a
    // JsonDataException.
    return PlansResponse(plans = plans ?: throw Util.missingProperty("plans", "plans", reader)
    ).also {
      if (messageSet) {
        it.message = message
      }
      if (statusSet) {
        it.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlansResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plans")
    availablePlansAdapter.toJson(writer, value_.plans)
    writer.name("message")
    // A null message or status is still passed to the writer, and the writer's serializeNulls
    // setting decides whether that name and null value appear in the output.
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PlansResponse"})"
}
