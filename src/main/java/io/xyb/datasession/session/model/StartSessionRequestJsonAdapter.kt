/*
 * Converts StartSessionRequest to and from a JSON object. Child adapters for each field type are
 * fetched from the Moshi instance once, when the adapter is built, and both directions reuse them.
 * Reading gathers each field into a local and builds the request only after the whole object is
 * consumed. Writing emits all five keys in a fixed order.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.Device

/**
 * ```
 * class StartSessionRequestJsonAdapter
 * ```
 *
 * [JsonAdapter] for [StartSessionRequest].
 *
 */
public class StartSessionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartSessionRequest>() {
  /**
   * The position of each name is the index that selectName returns, so this list must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device",
      "app_version", "timezone", "install_source", "origin_mixpanel_id")

  private val deviceAdapter: JsonAdapter<Device> =
      moshi.adapter(Device::class.java, emptySet(), "device")

  /**
   * Shared by app_version and install_source, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appVersion")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeZone")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "mixpanelId")


  override fun fromJson(reader: JsonReader): StartSessionRequest {
    var device: Device? = null
    var appVersion: String? = null
    var timeZone: Long? = null
    var installSource: String? = null
    var mixpanelId: String? = null

    reader.beginObject()
    // If a key appears twice, it is read again and the last value wins; names not in options are
    // skipped along with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, and the error names both
        // the property and the JSON key. An absent key is caught later, after the loop.
        0 -> device = deviceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("device", "device", reader)

        1 -> appVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appVersion", "app_version", reader)

        2 -> timeZone = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeZone", "timezone", reader)

        3 -> installSource =stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("installSource", "install_source", reader)

        // A null value and a missing key both leave this local null, so this field never raises an
        // error.
        4 -> mixpanelId = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A required local that is still null here means its key never appeared, and a
    // missing-property error is thrown instead of building a partial request.
    return StartSessionRequest(
        device = device ?: throw Util.missingProperty("device", "device",
            reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion",
            "app_version", reader),
        timeZone = timeZone ?: throw Util.missingProperty("timeZone", "timezone", reader),
        installSource = installSource ?: throw Util.missingProperty("installSource",
            "install_source", reader),
        mixpanelId = mixpanelId
    )
  }


  /**
   * The value itself must be non-null; to write null, callers wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: StartSessionRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value.device)
    writer.name("app_version")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("timezone")
    longAdapter.toJson(writer, value.timeZone)
    writer.name("install_source")
    stringAdapter.toJson(writer, value.installSource)
    writer.name("origin_mixpanel_id")
    nullableStringAdapter.toJson(writer, value.mixpanelId)
    writer.endObject()
  }


  /**
   * 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(")
    append("StartSessionRequest")
    append(')')
  }
}
