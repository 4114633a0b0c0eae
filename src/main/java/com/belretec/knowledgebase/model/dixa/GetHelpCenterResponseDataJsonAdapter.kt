/*
 * Reads and writes the JSON object holding an optional "helpCenter" value, turning it into
 * GetHelpCenterResponseData and back. fromJson uses a bit mask to record whether the name
 * appeared. It then builds the object either with the plain constructor or with the defaults
 * constructor, which it finds by reflection and caches in constructorRef after the first lookup.
 * toJson always writes the one name through the same nested adapter used for reading.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetHelpCenterResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHelpCenterResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("helpCenter")

  private val nullableHelpCenterAdapter: JsonAdapter<HelpCenter?> =
      moshi.adapter(HelpCenter::class.java, emptySet(), "helpCenter")

  override fun fromJson(reader: JsonReader): GetHelpCenterResponseData {
    var helpCenter: HelpCenter? = null
    // Starts with every bit set, and bit 0 is cleared once "helpCenter" is read, so {} leaves -1
    // and {"helpCenter":null} gives 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          helpCenter = nullableHelpCenterAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor is used only when the name was present; otherwise the mask tells the
    // defaults constructor to supply helpCenter's default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetHelpCenterResponseData(
          helpCenter = helpCenter
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetHelpCenterResponseData> =
          this.constructorRef ?:
              GetHelpCenterResponseData::class.java.getDeclaredConstructor(
              HelpCenter::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          helpCenter,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: GetHelpCenterResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("helpCenter")
    nullableHelpCenterAdapter.toJson(writer, value.helpCenter)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(47) {
      append("GeneratedJsonAdapter(").append("GetHelpCenterResponseData").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<GetHelpCenterResponseData>? = null
}
