/*
 * Reads and writes the affiliates response with Moshi, mapping the JSON names affiliates, message
 * and status onto the response class. fromJson walks the object once and keeps each value in a
 * local. It builds the response from affiliates alone, then assigns message and status only for
 * names that actually appeared. toJson writes all three names back in a fixed order, using nested
 * adapters resolved once in the constructor.
 */
package io.xyb.datapartnertships.hub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HubAffiliatesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HubAffiliatesResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("affiliates",
      "message", "status")

  private val nullableListOfNullableAffiliateAdapter: JsonAdapter<List<Affiliate?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Affiliate::class.java), emptySet(),
      "affiliates")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): HubAffiliatesResponse {
    var affiliates: List<Affiliate?>? = null
    var message: Int? = null
    var status: String? = null
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            affiliates = nullableListOfNullableAffiliateAdapter.fromJson(reader)
        }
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
    return HubAffiliatesResponse(
        affiliates = affiliates
    ).apply {
      // Message and status are not constructor parameters. A name absent from the JSON leaves
      // whatever value construction gave them, while an explicit null still overwrites that value;
      // the Set flags are what tell these two cases apart.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: HubAffiliatesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("affiliates")
    nullableListOfNullableAffiliateAdapter.toJson(writer, value_.affiliates)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HubAffiliatesResponse").append(')')
  }
}
