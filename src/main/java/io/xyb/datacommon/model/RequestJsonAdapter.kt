/*
 * Converts Request to and from a JSON object with one optional key. fromJson records in a bitmask
 * whether that key appeared. It then calls either the plain constructor or a reflective one that
 * applies the property's default. The reflective constructor is looked up once and cached for
 * later calls.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RequestJsonAdapter(moshi: Moshi) : JsonAdapter<Request>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_reference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; a race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Request>? = null

  override fun fromJson(reader: JsonReader): Request? {
    var quaritecReference: String? = null
    // All bits start set; clearing bit 0 marks the reference as supplied, even when its JSON value
    // is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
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
    // When the key is present the mask equals 0xfffffffe and the parsed value is used as is; when
    // the key is absent the mask stays -1 and the default applies.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Request(quaritecReference)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?: Request::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructorRef.newInstance(quaritecReference, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Request?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(")
      append("Request")
      append(')')
    }
}
