/*
 * Converts UnauthorizeDeviceRequest to and from a JSON object holding a device and a reference
 * string. Only the device passes through the constructor. The reference is inherited and is
 * assigned to the built object afterwards. Both keys may be null or absent, unknown keys are
 * skipped, and writing always emits both keys.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.Device

/**
 * ```
 * class UnauthorizeDeviceRequestJsonAdapter
 * ```
 *
 * [JsonAdapter] for [UnauthorizeDeviceRequest].
 *
 */
public class UnauthorizeDeviceRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnauthorizeDeviceRequest>() {
  /**
   * Index 0 is device and index 1 is quaritec_reference, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device",
      "quaritec_reference")

  private val nullableDeviceAdapter: JsonAdapter<Device?> =
      moshi.adapter(Device::class.java, emptySet(), "device")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): UnauthorizeDeviceRequest {
    var device: Device? = null
    var quaritecReference: String? = null
    // Set only when the key appears, so an absent key leaves the reference as construction left
    // it, while an explicit null overwrites it.
    var isQuaritecReferenceSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> device = nullableDeviceAdapter.fromJson(reader)

        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          isQuaritecReferenceSet = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = UnauthorizeDeviceRequest(
        device = device
    )

    // The reference is assigned after construction because it is not a constructor parameter of
    // this class.
    if (isQuaritecReferenceSet)
      result.quaritecReference = quaritecReference

    return result
  }


  public override fun toJson(writer: JsonWriter, value: UnauthorizeDeviceRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("device")
    nullableDeviceAdapter.toJson(writer, value.device)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }


  /**
   * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(")
    append("UnauthorizeDeviceRequest")
    append(')')
  }
}
