/*
 * Reads and writes the response envelope: a required data object plus message and status, which
 * are nullable base-response properties and not constructor parameters. The nested data goes
 * through the ResolveScaChallenge adapter obtained from Moshi, so its own required-key rules apply
 * inside it. After the constructor runs, message and status are assigned only if their keys
 * appeared.
 */
package io.xyb.datapayments.strongcustomerauthentication.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveScaChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveScaChallengeResponse>() {
  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("ResolveScaChallengeResponse").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val resolveScaChallengeAdapter: JsonAdapter<ResolveScaChallenge> =
      moshi.adapter<ResolveScaChallenge>(ResolveScaChallenge::class.java, emptySet(), "data")

  /**
   * message is read as a nullable Int, so a number or null is accepted, and a value that cannot be
   * read as an int makes parsing fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ResolveScaChallengeResponse {
    var data_: ResolveScaChallenge? = null
    // The presence flags keep a base-class default in place when message or status is absent,
    // while an explicit null still overwrites it.
    var messageSet: Boolean = false
    var message: Int? = null
    var statusSet: Boolean = false
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // data may not be null or absent, so a response that lacks it throws JsonDataException
        // even if message and status were read.
        0 -> data_ = resolveScaChallengeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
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
    val result = ResolveScaChallengeResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ResolveScaChallengeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    resolveScaChallengeAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
