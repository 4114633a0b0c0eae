/*
 * Converts ReadStatus to and from a JSON object with is_read, user_action and quaritec_reference.
 * The first two are required and must not be null. quaritecReference is a property assigned after
 * construction, so reading sets it only when its key was present. Writing always emits all three
 * keys, even when quaritecReference is null.
 */
package io.xyb.datauser.notification.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReadStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadStatus>() {
  /**
   * The index of each name here is the branch number in the when below: 0 for is_read, 1 for
   * user_action, 2 for quaritec_reference.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_read", "user_action",
      "quaritec_reference")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRead")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userAction")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ReadStatus {
    var isRead: Boolean? = null
    var userAction: String? = null
    var quaritec_reference: String? = null
    // Records whether the key appeared at all, so an absent key leaves quaritecReference at its
    // starting value, while an explicit null still overwrites it.
    var quaritec_reference_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once; a key that never appears is caught after the
          // loop instead.
          isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "is_read",
              reader)
        }
        1 -> {
          userAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAction",
              "user_action", reader)
        }
        2 -> {
          quaritec_reference = nullableStringAdapter.fromJson(reader)
          quaritec_reference_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either required key never appeared, construction fails with a missing-property error that
    // names both the Kotlin name and the JSON name.
    return ReadStatus(
        isRead = isRead ?: throw Util.missingProperty("isRead", "is_read", reader),
        userAction = userAction ?: throw Util.missingProperty("userAction", "user_action", reader)
    ).apply {
      if (quaritec_reference_isSet) {
        this.quaritecReference = quaritec_reference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReadStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_read")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.name("user_action")
    stringAdapter.toJson(writer, value_.userAction)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * Capacity 32 is the exact length of GeneratedJsonAdapter(ReadStatus): 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ReadStatus").append(')') }
}
