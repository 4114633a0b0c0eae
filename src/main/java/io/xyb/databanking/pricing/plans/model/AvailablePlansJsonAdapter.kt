/*
 * Converts AvailablePlans to and from a JSON object with the three currency keys GBP, EUR and RON,
 * each holding an AllPlans value. One AllPlans adapter from the supplied Moshi instance handles
 * all three nested values. fromJson gathers them into nullable locals and builds the result only
 * after the object closes, so the keys may come in any order.
 */
package io.xyb.databanking.pricing.plans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailablePlansJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailablePlans>() {
  /**
   * selectName returns the position in this list, 0 for GBP through 2 for RON, or -1 for any other
   * key, and the when branches below rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GBP", "EUR", "RON")

  private val allPlansAdapter: JsonAdapter<AllPlans> = moshi.adapter(AllPlans::class.java, emptySet(),
      "gbpPlans")

  override fun fromJson(reader: JsonReader): AvailablePlans {
    var gBPPlans: AllPlans? = null
    var eURPlans: AllPlans? = null
    var rONPlans: AllPlans? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under a known key fails at once with a JsonDataException, while a
        // repeated key just overwrites the earlier value.
        0 -> gBPPlans = allPlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gbpPlans",
            "GBP", reader)
        1 -> eURPlans = allPlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eurPlans",
            "EUR", reader)
        2 -> rONPlans = allPlansAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ronPlans",
            "RON", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen fails here; for example, an object with only GBP and EUR throws for
    // ronPlans.
    return AvailablePlans(
        gbpPlans = gBPPlans ?: throw Util.missingProperty("gbpPlans", "GBP", reader),
        eurPlans = eURPlans ?: throw Util.missingProperty("eurPlans", "EUR", reader),
        ronPlans = rONPlans ?: throw Util.missingProperty("ronPlans", "RON", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvailablePlans?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GBP")
    allPlansAdapter.toJson(writer, value_.gbpPlans)
    writer.name("EUR")
    allPlansAdapter.toJson(writer, value_.eurPlans)
    writer.name("RON")
    allPlansAdapter.toJson(writer, value_.ronPlans)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"AvailablePlans"})"
}
