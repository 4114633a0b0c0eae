/*
 * Reads and writes ManualReviewResponse as a JSON object with "reason", "message" and "status".
 * Only reason goes through the constructor. message and status are set after construction, so
 * fromJson records whether each key appeared and assigns it only then. toJson always writes all
 * three members, nulls included.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ManualReviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManualReviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  /**
   * The boxed Integer type lets a JSON null be read as a null message.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): ManualReviewResponse {
    reader.beginObject()
    var reason: String? = null
    var message_: Int? = null
    var status_: String? = null
    // These flags separate a key that is absent from a key present with null. {"message":null}
    // sets message to null, while omitting message leaves the value the object had after
    // construction.
    var message_Set = false
    var status_Set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reason = nullableStringAdapter.fromJson(reader)
        1 -> {
          message_ = nullableIntAdapter.fromJson(reader)
          message_Set = true
        }
        2 -> {
          status_ = nullableStringAdapter.fromJson(reader)
          status_Set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ManualReviewResponse(
        reason = reason
    ).apply {
      if (message_Set) {
        this.message = message_
      }
      if (status_Set) {
        this.status = status_
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ManualReviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity 42 is 21 for the prefix, 20 for the type name and 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ManualReviewResponse").append(')')
    }
}
