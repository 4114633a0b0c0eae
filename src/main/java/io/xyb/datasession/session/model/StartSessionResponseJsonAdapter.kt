/*
 * Converts StartSessionResponse to and from a JSON object. Besides the five constructor fields, it
 * also handles the message and status keys. These are not constructor parameters, so they are
 * assigned to the built object afterwards. Every field is nullable, so reading never fails on a
 * null or missing key, and unknown keys are skipped. Writing emits all seven keys in a fixed
 * order.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

/**
 * ```
 * class StartSessionResponseJsonAdapter
 * ```
 *
 * [JsonAdapter] for [StartSessionResponse].
 *
 */
public class StartSessionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartSessionResponse>() {
  /**
   * Indexes 0 to 6 here must match the when branches in fromJson; message and status come last
   * because they are set outside the constructor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "user_status", "analytics_token", "server_time", "quaritec_reference",
      "message", "status")

  private val nullableSessionDataAdapter: JsonAdapter<SessionData?> =
      moshi.adapter(SessionData::class.java, emptySet(), "sessionData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userStatus")

  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "serverTime")

  /**
   * Uses the boxed Int type, so a JSON null can be read as null instead of failing as a primitive
   * would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  override fun fromJson(reader: JsonReader): StartSessionResponse {
    var sessionData: SessionData? = null
    var userStatus: String? = null
    var analyticsToken: String? = null
    var serverTime: Date? = null
    var quaritecReference: String? = null
    var message: Int? = null
    var status: String? = null
    // These flags record whether the key appeared at all, because a null local cannot tell an
    // explicit null apart from a missing key.
    var isMessageSet = false
    var isStatusSet = false
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sessionData = nullableSessionDataAdapter.fromJson(reader)

        1 -> userStatus = nullableStringAdapter.fromJson(reader)

        2 -> analyticsToken = nullableStringAdapter.fromJson(reader)

        3 -> serverTime = nullableDateAdapter.fromJson(reader)
        
        4 -> quaritecReference = nullableStringAdapter.fromJson(reader)
        
        5 -> {
          message = nullableIntAdapter.fromJson(reader)
          isMessageSet = true
        }

        6 -> {
            status = nullableStringAdapter.fromJson(reader)
            isStatusSet = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built from the constructor fields only; message and status keep the values the object had at
    // construction until the checks below run.
    val result = StartSessionResponse(
        sessionData = sessionData,
        userStatus = userStatus,
        analyticsToken = analyticsToken,
        serverTime = serverTime,
        quaritecReference = quaritecReference
    )

    // Only a key present in the input overwrites message, even with null. If the key is absent,
    // the value from construction stays, and toEntity later maps a null message to -1.
    if (isMessageSet)
        result.message = message

    if (isStatusSet)
        result.status = status
    
    return result
  }


  /**
   * The value must be non-null; wrap with nullSafe to allow null. Unlike reading, message and
   * status are always written.
   */
  public override fun toJson(writer: JsonWriter, value: StartSessionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    nullableSessionDataAdapter.toJson(writer, value.sessionData)
    writer.name("user_status")
    nullableStringAdapter.toJson(writer, value.userStatus)
    writer.name("analytics_token")
    nullableStringAdapter.toJson(writer, value.analyticsToken)
    writer.name("server_time")
    nullableDateAdapter.toJson(writer, value.serverTime)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    
    writer.endObject()
  }


  /**
   * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(")
    append("StartSessionResponse")
    append(')')
  }
}
