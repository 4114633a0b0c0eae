/*
 * Hand-written streaming adapter for SessionTokenRequestDto. fromJson collects the three keys into
 * nullable locals and builds the DTO at the end, skipping unknown keys. Only messengerToken is
 * enforced. toJson always writes all three keys in a fixed order, giving each its own adapter.
 */
package com.belretec.messenger.auth.data.entity

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto.NotificationsDataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionTokenRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SessionTokenRequestDto>() {
  /**
   * Order matters: selectName returns the position in this list, which the when branches use (0,
   * 1, 2).
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "messengerToken", "previousSessionToken", "pushNotification"
  )

  private val messengerTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "messengerToken")

  private val previousSessionTokenAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "previousSessionToken")

  /**
   * The nested object is read by whatever adapter Moshi supplies for NotificationsDataDto, so its
   * platform default is applied there, not here.
   */
  private val notificationsDataAdapter: JsonAdapter<NotificationsDataDto?> =
      moshi.adapter(NotificationsDataDto::class.java, emptySet(), "notificationsData")

  override fun fromJson(reader: JsonReader): SessionTokenRequestDto {
    var messengerToken: String? = null
    var previousSessionToken: String? = null
    var notificationsData: NotificationsDataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // messengerToken is the only field checked for null, so {"messengerToken": null} throws
        // while the other two keys accept null.
        0 -> messengerToken = messengerTokenAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("messengerToken", "messengerToken", reader)
        // Both optional fields keep a null result, which is the same as leaving the key out.
        1 -> previousSessionToken = previousSessionTokenAdapter.fromJson(reader)
        2 -> notificationsData = notificationsDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only messengerToken can raise missingProperty. For example, {"previousSessionToken":"x"}
    // fails here.
    return SessionTokenRequestDto(
        messengerToken = messengerToken ?: throw Util.missingProperty("messengerToken", "messengerToken",
            reader),
        previousSessionToken = previousSessionToken,
        notificationsData = notificationsData
    )
  }

  override fun toJson(writer: JsonWriter, value: SessionTokenRequestDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messengerToken")
    messengerTokenAdapter.toJson(writer, value.messengerToken)
    writer.name("previousSessionToken")
    // A null previousSessionToken or notificationsData is still passed to its adapter under its
    // key, not dropped by this code.
    previousSessionTokenAdapter.toJson(writer, value.previousSessionToken)
    writer.name("pushNotification")
    notificationsDataAdapter.toJson(writer, value.notificationsData)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SessionTokenRequestDto").append(')')
    }
}
