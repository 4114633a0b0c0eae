/*
 * Converts a Device to and from a flat JSON object of 27 optional properties, using Moshi's
 * streaming reader and writer. Reading matches each incoming name against a fixed option table by
 * index, fills one local per property, and builds the Device only after the object closes. Writing
 * emits the properties in the same table order. Every property is nullable, so a missing key and
 * an explicit JSON null both end up as null. The adapter keeps no state beyond the option table
 * and two delegate adapters, which are looked up once from the Moshi instance.
 */
package io.xyb.datacommon.sharedmodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Device>() {
  /**
   * selectName returns a position in this table, and fromJson's when branches depend on those
   * positions, so inserting or reordering a name shifts every later branch and both must change
   * together. Some JSON names differ from the Kotlin names: "screen" fills screenResolution and
   * "buildid" fills buildId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("osversion", "release",
      "device", "model", "product", "brand", "display", "cpuabi", "unknown", "hardware", "buildid",
      "manufacturer", "serial", "deviceuser", "host", "imei", "imsi", "numberline1", "mac",
      "deviceid", "androidid", "screen", "device_fingerprint", "appsflyer_id", "is_root",
      "device_uuid", "device_type")

  /**
   * One shared adapter serves all 26 string properties, and because it is nullable, a JSON null
   * becomes a Kotlin null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "osversion")

  /**
   * Reads and writes is_root as a nullable Boolean, so a missing or null value stays null instead
   * of becoming false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isRoot")

  /**
   * The capacity of 28 is exactly the length of the text built here.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }

  /**
   * Each local starts as null and is overwritten when its key appears, so a repeated key keeps its
   * last value. Keys absent from the input leave their property null, which means an empty object
   * {} yields a Device with every field null.
   */
  override fun fromJson(reader: JsonReader): Device {
    var osversion: String? = null
    var release: String? = null
    var device: String? = null
    var model: String? = null
    var product: String? = null
    var brand: String? = null
    var display: String? = null
    var cpuabi: String? = null
    var unknown: String? = null
    var hardware: String? = null
    var buildId: String? = null
    var manufacturer: String? = null
    var serial: String? = null
    var deviceUser: String? = null
    var host: String? = null
    var imei: String? = null
    var imsi: String? = null
    var numberLine1: String? = null
    var mac: String? = null
    var deviceId: String? = null
    var androidId: String? = null
    var screenResolution: String? = null
    var deviceFingerprint: String? = null
    var appsflyerId: String? = null
    var isRoot: Boolean? = null
    var deviceUuid: String? = null
    var deviceType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the current name in options, or -1 when the name is not in
      // the table.
      when (reader.selectName(options)) {
        0 -> osversion = nullableStringAdapter.fromJson(reader)
        1 -> release = nullableStringAdapter.fromJson(reader)
        2 -> device = nullableStringAdapter.fromJson(reader)
        3 -> model = nullableStringAdapter.fromJson(reader)
        4 -> product = nullableStringAdapter.fromJson(reader)
        5 -> brand = nullableStringAdapter.fromJson(reader)
        6 -> display = nullableStringAdapter.fromJson(reader)
        7 -> cpuabi = nullableStringAdapter.fromJson(reader)
        8 -> unknown = nullableStringAdapter.fromJson(reader)
        9 -> hardware = nullableStringAdapter.fromJson(reader)
        10 -> buildId = nullableStringAdapter.fromJson(reader)
        11 -> manufacturer = nullableStringAdapter.fromJson(reader)
        12 -> serial = nullableStringAdapter.fromJson(reader)
        13 -> deviceUser = nullableStringAdapter.fromJson(reader)
        14 -> host = nullableStringAdapter.fromJson(reader)
        15 -> imei = nullableStringAdapter.fromJson(reader)
        16 -> imsi = nullableStringAdapter.fromJson(reader)
        17 -> numberLine1 = nullableStringAdapter.fromJson(reader)
        18 -> mac = nullableStringAdapter.fromJson(reader)
        19 -> deviceId = nullableStringAdapter.fromJson(reader)
        20 -> androidId = nullableStringAdapter.fromJson(reader)
        21 -> screenResolution = nullableStringAdapter.fromJson(reader)
        22 -> deviceFingerprint = nullableStringAdapter.fromJson(reader)
        23 -> appsflyerId = nullableStringAdapter.fromJson(reader)
        24 -> isRoot = nullableBooleanAdapter.fromJson(reader)
        25 -> deviceUuid = nullableStringAdapter.fromJson(reader)
        26 -> deviceType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value has to be skipped as well as the name so the reader lands on the next
          // property; unknown keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // endObject runs after the loop, so an object that is not properly closed fails here before
    // any Device is built.
    reader.endObject()
    return Device(
        osversion = osversion,
        release = release,
        device = device,
        model = model,
        product = product,
        brand = brand,
        display = display,
        cpuabi = cpuabi,
        unknown = unknown,
        hardware = hardware,
        buildId = buildId,
        manufacturer = manufacturer,
        serial = serial,
        deviceUser = deviceUser,
        host = host,
        imei = imei,
        imsi = imsi,
        numberLine1 = numberLine1,
        mac = mac,
        deviceId = deviceId,
        androidId = androidId,
        screenResolution = screenResolution,
        deviceFingerprint = deviceFingerprint,
        appsflyerId = appsflyerId,
        isRoot = isRoot,
        deviceUuid = deviceUuid,
        deviceType = deviceType
    )
  }

  /**
   * A null Device is rejected outright; callers that need to write null wrap this adapter with
   * nullSafe(), as the message says. Kotlin names map back to their JSON keys, for example
   * screenResolution to "screen". Whether null property values appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("osversion")
    nullableStringAdapter.toJson(writer, value_.osversion)
    writer.name("release")
    nullableStringAdapter.toJson(writer, value_.release)
    writer.name("device")
    nullableStringAdapter.toJson(writer, value_.device)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("product")
    nullableStringAdapter.toJson(writer, value_.product)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("display")
    nullableStringAdapter.toJson(writer, value_.display)
    writer.name("cpuabi")
    nullableStringAdapter.toJson(writer, value_.cpuabi)
    writer.name("unknown")
    nullableStringAdapter.toJson(writer, value_.unknown)
    writer.name("hardware")
    nullableStringAdapter.toJson(writer, value_.hardware)
    writer.name("buildid")
    nullableStringAdapter.toJson(writer, value_.buildId)
    writer.name("manufacturer")
    nullableStringAdapter.toJson(writer, value_.manufacturer)
    writer.name("serial")
    nullableStringAdapter.toJson(writer, value_.serial)
    writer.name("deviceuser")
    nullableStringAdapter.toJson(writer, value_.deviceUser)
    writer.name("host")
    nullableStringAdapter.toJson(writer, value_.host)
    writer.name("imei")
    nullableStringAdapter.toJson(writer, value_.imei)
    writer.name("imsi")
    nullableStringAdapter.toJson(writer, value_.imsi)
    writer.name("numberline1")
    nullableStringAdapter.toJson(writer, value_.numberLine1)
    writer.name("mac")
    nullableStringAdapter.toJson(writer, value_.mac)
    writer.name("deviceid")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("androidid")
    nullableStringAdapter.toJson(writer, value_.androidId)
    writer.name("screen")
    nullableStringAdapter.toJson(writer, value_.screenResolution)
    writer.name("device_fingerprint")
    nullableStringAdapter.toJson(writer, value_.deviceFingerprint)
    writer.name("appsflyer_id")
    nullableStringAdapter.toJson(writer, value_.appsflyerId)
    writer.name("is_root")
    // is_root goes through the Boolean adapter; every other property here uses the string adapter.
    nullableBooleanAdapter.toJson(writer, value_.isRoot)
    writer.name("device_uuid")
    nullableStringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("device_type")
    nullableStringAdapter.toJson(writer, value_.deviceType)
    writer.endObject()
  }
}
