/*
 * Converts StartOrResumeSessionDataResponse to and from JSON. data and block_expires are
 * constructor parameters with defaults, while message and status are settable properties assigned
 * after construction. fromJson tracks which constructor parameters were read in a bitmask. If both
 * were read it calls the constructor directly. Otherwise it calls the reflective defaults
 * constructor, which is cached for reuse. toJson writes all four keys.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class StartOrResumeSessionDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartOrResumeSessionDataResponse>() {
  /**
   * Indices 0 to 3 map to data, block_expires, message and status in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "block_expires", "message",
      "status")

  private val nullableAbstractStartOrResumeSessionResponseAdapter:
      JsonAdapter<AbstractStartOrResumeSessionResponse?> =
      moshi.adapter(AbstractStartOrResumeSessionResponse::class.java, emptySet(), "data")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "blockExpires")

  /**
   * Uses the boxed Integer class so that the adapter accepts null for the nullable message.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * Caches the constructor that is looked up by reflection. Volatile makes a stored reference
   * visible to other threads. Concurrent first calls may each look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<StartOrResumeSessionDataResponse>? = null

  override fun fromJson(reader: JsonReader): StartOrResumeSessionDataResponse {
    reader.beginObject()
    var data: AbstractStartOrResumeSessionResponse? = null
    var blockExpires: Date? = null
    var message: Int? = null
    var message_set = false
    var status: String? = null
    var status_set = false
    // Every bit starts set. Bit 0 stands for data and bit 1 for blockExpires, and clearing a bit
    // marks that parameter as supplied. For example, reading only data gives -1 and not 1, which
    // is 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableAbstractStartOrResumeSessionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          blockExpires = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val instance: StartOrResumeSessionDataResponse
    // All defaulted parameters present: call the constructor directly.
    if (mask0 == 0xfffffffc.toInt()) {
      instance = StartOrResumeSessionDataResponse(
          data = data,
          blockExpires = blockExpires
      )
    } else {
      // Looks up the defaults constructor, which takes both parameters, the mask and a marker. A
      // set bit in the mask makes the constructor use that parameter's default value instead of
      // the argument passed in.
      val localConstructor: Constructor<StartOrResumeSessionDataResponse> = this.constructorRef ?:
          StartOrResumeSessionDataResponse::class.java.getDeclaredConstructor(
              AbstractStartOrResumeSessionResponse::class.java, Date::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For a parameter whose bit is still set, the null passed here is replaced by the default.
      // The final null fills the marker slot.
      instance = localConstructor.newInstance(
          data,
          blockExpires,
          mask0,
          null
      )
    }
    // message and status are set only when their keys appeared, so absent keys leave whatever
    // value the base class holds.
    return instance.apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * All four keys are written in option order, with nullable values handed to the nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: StartOrResumeSessionDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableAbstractStartOrResumeSessionResponseAdapter.toJson(writer, value_.data)
    writer.name("block_expires")
    nullableDateAdapter.toJson(writer, value_.blockExpires)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("StartOrResumeSessionDataResponse").append(')')
  }
}
