/*
 * Reads and writes BoostInstalmentPlansData as a JSON object that holds one required plans array.
 * The array and its elements go through a Moshi list adapter built once when this adapter is
 * created. Unknown keys are skipped, and a missing or null plans key throws.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BoostInstalmentPlansDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostInstalmentPlansData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plans")

  /**
   * Types.newParameterizedType builds the full List<BoostInstalmentPlanData> type, so Moshi
   * resolves a list adapter that uses the element adapter for BoostInstalmentPlanData. A bare
   * List::class.java would lose the element type.
   */
  private val listOfBoostInstalmentPlanDataAdapter:
      JsonAdapter<List<BoostInstalmentPlanData>> =
      moshi.adapter<List<BoostInstalmentPlanData>>(Types.newParameterizedType(List::class.java,
          BoostInstalmentPlanData::class.java), emptySet(), "plans")

  override fun fromJson(reader: JsonReader): BoostInstalmentPlansData? {
    var plans: List<BoostInstalmentPlanData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only JSON null or an absent key
        // fails.
        0 -> plans = listOfBoostInstalmentPlanDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("plans", "plans", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoostInstalmentPlansData(
        plans = plans ?: throw Util.missingProperty("plans", "plans",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoostInstalmentPlansData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plans")
    listOfBoostInstalmentPlanDataAdapter.toJson(writer, value_.plans)
    writer.endObject()
  }

  override fun toString(): String {
    return (StringBuilder(46)).append("GeneratedJsonAdapter(").append("BoostInstalmentPlansData")
        .append(')').toString()
  }
}
