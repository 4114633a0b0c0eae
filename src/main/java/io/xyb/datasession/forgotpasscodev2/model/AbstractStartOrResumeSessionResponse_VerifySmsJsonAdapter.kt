/*
 * Converts the VerifySms response between JSON and objects with Moshi. fromJson reads each key by
 * its index in options and requires status and session_token. It records in a bitmask whether the
 * two optional keys appeared. When both appeared it calls the constructor directly; otherwise it
 * calls the default-argument constructor through reflection, so omitted fields take their declared
 * defaults. toJson always writes all four keys in a fixed order.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.xyb.datasession.forgotpasscodev2.model.AbstractStartOrResumeSessionResponse.VerifySms
import io.xyb.datasession.forgotpasscodev2.model.sms.ForgotPasscodeSmsSentData

import java.lang.reflect.Constructor

public class AbstractStartOrResumeSessionResponse_VerifySmsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifySms>() {
  /**
   * Key order sets the indexes that selectName returns and that the when branches in fromJson
   * match, so reordering would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "session_token",
      "available_reset_modes", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val availableResetModesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "availableResetModes")

  private val dataAdapter: JsonAdapter<ForgotPasscodeSmsSentData> =
      moshi.adapter(ForgotPasscodeSmsSentData::class.java, emptySet(), "data")

  /**
   * The reflective constructor is looked up on first use and reused. Volatile lets other threads
   * see the stored value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<VerifySms>? = null

  public override fun fromJson(reader: JsonReader): VerifySms {
    var status: String? = null
    var sessionToken: String? = null
    var availableResetModes: List<String>? = null
    var data: ForgotPasscodeSmsSentData? = null
    // Starts with every bit set. A cleared bit marks a constructor parameter that was supplied:
    // bit 2 for availableResetModes and bit 3 for data, matching their parameter positions.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken",
              "session_token", reader)
        }
        2 -> {
          availableResetModes = availableResetModesAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through rather than replaced by the default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          data = dataAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 2 and 3 are both cleared, meaning both optional keys were present and
    // no defaults are needed.
    if (mask == 0xfffffff3.toInt()) {
      return VerifySms(status ?: throw Util.missingProperty("status", "status", reader),
          sessionToken ?: throw Util.missingProperty("sessionToken", "session_token", reader),
          availableResetModes, data)
    } else {
      // The extra Int and marker parameters belong to the constructor Kotlin adds for default
      // arguments. For example, mask -5 (only bit 2 cleared) keeps availableResetModes and
      // defaults data.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VerifySms> = this.constructorCache ?:
          AbstractStartOrResumeSessionResponse.VerifySms::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java,
          ForgotPasscodeSmsSentData::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      return localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          sessionToken ?: throw Util.missingProperty("sessionToken", "session_token", reader),
          availableResetModes,
          data,
          mask,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VerifySms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("available_reset_modes")
    availableResetModesAdapter.toJson(writer, value_.availableResetModes)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AbstractStartOrResumeSessionResponse.VerifySms)"
}
