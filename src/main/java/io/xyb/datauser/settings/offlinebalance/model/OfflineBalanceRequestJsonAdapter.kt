/*
 * Reads and writes OfflineBalanceRequest for Moshi. fromJson requires a non-null device, treats
 * token as optional and records in a bit mask whether token arrived. When token is present it
 * calls the constructor directly; otherwise it calls the synthetic defaults constructor through
 * reflection so the declared default token applies. The third key is assigned after construction
 * in both paths.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.Device

import java.lang.reflect.Constructor

class OfflineBalanceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineBalanceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device",
      "token",
      "quaritec_reference")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  /**
   * Caches the reflected defaults constructor. Volatile makes a stored reference visible across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OfflineBalanceRequest>? = null

  override fun toString(): String {
    return buildString(43) {
      append("GeneratedJsonAdapter(").append("OfflineBalanceRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): OfflineBalanceRequest? {
    var device: Device? = null
    var token: String? = null
    var quaritecReference: String? = null
    var mask1 = -1
    var isQuaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for this key throws at once. A missing device key is reported
            // only after the loop, by missingProperty.
            device = deviceAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("device", "device", reader)
        }
        1 -> {
            token = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("token", "token", reader)
            // Clearing bit 1 marks token as supplied: -1 becomes 0xfffffffd, the value the check
            // after the loop compares against.
            mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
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
    // Example: JSON with device and token leaves mask1 at 0xfffffffd and takes this branch. With
    // device only, mask1 stays -1, so the reflected constructor receives that mask and fills token
    // from its default.
    if (mask1 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OfflineBalanceRequest(
          device = device ?: throw Util.missingProperty("device", "device", reader),
          token = token as String,
      ).apply {
        if (isQuaritecReferenceSet) {
          this.quaritecReference = quaritecReference
        }
      }
    } else {
      @Suppress("DEPRECATION")
      val localConstructorRef = this.constructorRef ?:
          OfflineBalanceRequest::class.java.getDeclaredConstructor(Device::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the synthetic constructor: the declared parameters, then the defaults
      // mask, then a null marker. Token may be null here because its mask bit is still set.
      return localConstructorRef.newInstance(
      device ?: throw Util.missingProperty("device", "device", reader),
      token, mask1, null)
      .apply {
        if (isQuaritecReferenceSet) {
          this.quaritecReference = quaritecReference
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfflineBalanceRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
