/*
 * Reads and writes NotificationsDataDto, where platform has a Kotlin default. It uses a bitmask to
 * remember which defaulted parameters were present in the JSON. If every defaulted field was
 * supplied, the public constructor is called directly. Otherwise a constructor reached by
 * reflection receives the mask so the class fills in its own defaults. That constructor is looked
 * up once and cached.
 */
package com.belretec.messenger.auth.data.entity

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto.NotificationsDataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionTokenRequestDto_NotificationsDataDtoJsonAdapter(moshi: Moshi) :
  JsonAdapter<NotificationsDataDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "deviceToken", "platform"
  )

  /**
   * One String adapter serves both deviceToken and platform, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  /**
   * Volatile so a constructor stored by one thread is seen by others. Two threads may both perform
   * the lookup, each getting the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationsDataDto>? = null

  override fun fromJson(reader: JsonReader): NotificationsDataDto {
    var deviceToken: String? = null
    var platform: String? = null
    // All bits start set, meaning "use the default" for every defaulted parameter. Bit 1 (value 2)
    // stands for platform, the second parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceToken", "deviceToken", reader)
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
              reader)
          // Clearing bit 1 records that platform came from the JSON, so -1 becomes 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means every defaulted field was present. For {"deviceToken":"a","platform":"web"}
    // the mask is 0xfffffffd, so platform is passed as a non-null String.
    if (mask0 == 0xfffffffd.toInt()) {
      return NotificationsDataDto(
          deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
          platform = platform as String
      )
    } else {
      // Reached when platform was absent, as in {"deviceToken":"a"}, where the mask stays -1.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<NotificationsDataDto>? = constructorRef
      if (localConstructor == null) {
        // The extra int and marker parameters select the Kotlin-generated constructor that applies
        // defaults for parameters whose mask bit is set.
        localConstructor = NotificationsDataDto::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask of -1 passed with a null platform makes the class substitute its default
      // "android". The trailing null fills the marker slot.
      return localConstructor.newInstance(deviceToken ?: throw
          Util.missingProperty("deviceToken", "deviceToken", reader), platform, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: NotificationsDataDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value.deviceToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("SessionTokenRequestDto.NotificationsDataDto").append(')')
    }
}
