/*
 * Reads and writes Metadata as a JSON object with three snake_case string keys, using one shared
 * nullable String adapter obtained from Moshi. fromJson collects values by option index and
 * accepts missing, null or unknown keys. toJson writes all three keys in a fixed order.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
  /**
   * selectName returns index 0 to 2 in this order. The when branches in fromJson rely on that
   * mapping, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fee_percentage", "minimum_fee",
      "previous_amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "feePercentage")

  public override fun fromJson(reader: JsonReader): Metadata {
    var feePercentage: String? = null
    var minimumFee: String? = null
    var previousAmount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feePercentage = nullableStringAdapter.fromJson(reader)
        1 -> minimumFee = nullableStringAdapter.fromJson(reader)
        2 -> previousAmount = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched key is dropped along with its whole value. A repeated known key keeps its
          // last value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Metadata(
        feePercentage = feePercentage,
        minimumFee = minimumFee,
        previousAmount = previousAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Metadata?) {
    // Only a null Metadata is rejected. Null fields inside it go through the nullable adapter and
    // are written as null, or omitted when serializeNulls is off.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fee_percentage")
    nullableStringAdapter.toJson(writer, value_.feePercentage)
    writer.name("minimum_fee")
    nullableStringAdapter.toJson(writer, value_.minimumFee)
    writer.name("previous_amount")
    nullableStringAdapter.toJson(writer, value_.previousAmount)
    writer.endObject()
  }

  /**
   * The capacity of 30 is exactly the length of "GeneratedJsonAdapter(Metadata)", counted as 21 +
   * 8 + 1.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Metadata").append(')') 
    }
}
