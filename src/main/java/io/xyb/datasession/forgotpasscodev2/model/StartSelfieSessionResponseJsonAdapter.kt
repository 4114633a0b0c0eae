/*
 * Reads and writes StartSelfieSessionResponse JSON with Moshi. fromJson collects values in any key
 * order, requires a non-null session and passes motion_enabled through as nullable. After the
 * object is built, it assigns message and status only when those keys appeared. toJson writes all
 * four keys and emits nulls for absent optional values.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StartSelfieSessionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartSelfieSessionResponse>() {
  /**
   * The positions in this list are the indices selectName yields, which ties "message" to the Int
   * branch 2 and "status" to the String branch 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session", "motion_enabled",
      "message", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "session")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "motionEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): StartSelfieSessionResponse? {
    var session: String? = null
    var motionEnabled: Boolean? = null
    var message: Int? = null
    // Dirty flags separate an explicit null from an absent key, so only keys that appeared
    // overwrite message and status after construction.
    var message_dirty = false
    var status: String? = null
    var status_dirty = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          session = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session",
              "session", reader)
        }
        1 -> {
          // No flag is needed because motionEnabled is a constructor argument; null and absent
          // both end up null, and toEntity later reads that as false.
          motionEnabled = nullableBooleanAdapter.fromJson(reader)
        }
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_dirty = true
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_dirty = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartSelfieSessionResponse(
        session = session ?: throw Util.missingProperty("session", "session", reader),
        motionEnabled = motionEnabled
    ).apply {
      // For example, {"session":"s","status":"ok"} assigns status but leaves message as
      // construction set it.
      if (message_dirty) {
      this.message = message
      }
      if (status_dirty) {
      this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: StartSelfieSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session")
    stringAdapter.toJson(writer, value_.session)
    writer.name("motion_enabled")
    nullableBooleanAdapter.toJson(writer, value_.motionEnabled)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"StartSelfieSessionResponse"})"
}
