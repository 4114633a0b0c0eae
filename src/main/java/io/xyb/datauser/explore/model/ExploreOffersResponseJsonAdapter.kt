/*
 * Reads and writes ExploreOffersResponse JSON with Moshi, handing the data list, message and
 * status to child adapters that are built once from the Moshi instance. fromJson walks the
 * object's keys and requires data. It sets message and status on the response after building it,
 * because they are not constructor parameters. toJson always writes all three keys, including null
 * values.
 */
package io.xyb.datauser.explore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class ExploreOffersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExploreOffersResponse>() {
  /**
   * The order here matters: selectName returns 0 for data, 1 for message, 2 for status and -1 for
   * any other key, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val listOfExploreOffersSectionAdapter: JsonAdapter<List<ExploreOffersSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExploreOffersSection::class.java),
      emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ExploreOffersResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ExploreOffersResponse {
    var data_: List<ExploreOffersSection>? = null
    var message: Int? = null
    // The _set flags tell an absent key apart from an explicit null, so a missing message or
    // status leaves the response's default in place instead of overwriting it with null.
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data fails here at once, while a missing data key fails only after the
        // loop ends.
        0 -> data_ = listOfExploreOffersSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val result = ExploreOffersResponse(
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
    // For example, {"data":[],"status":null} sets status to null but leaves message untouched.
    return result.apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ExploreOffersResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfExploreOffersSectionAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
