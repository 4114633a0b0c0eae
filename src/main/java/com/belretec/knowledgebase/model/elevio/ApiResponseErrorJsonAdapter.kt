/*
 * Converts ApiResponseError to and from a JSON object with a single "errors" array, handing the
 * list itself to a Moshi adapter for a list of ApiError. fromJson records in a bit mask whether
 * "errors" appeared, then uses either the plain constructor or a cached reflective one that lets
 * the class apply its default. toJson always writes the "errors" name.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfApiErrorAdapter: JsonAdapter<List<ApiError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiError::class.java), emptySet(),
      "errors")

  @Volatile
  private var constructorRef: Constructor<ApiResponseError>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiResponseError").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponseError {
    var errors: List<ApiError>? = null
    // Starts with all bits set; clearing bit 0 records that "errors" was present, even as an
    // explicit null.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          errors = this.nullableListOfApiErrorAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"errors": null} leaves 0xfffffffe, so errors stays null; {} leaves -1, so the
    // synthetic constructor receives the mask and fills in the default.
    return if (`mask0` == 0xfffffffe.toInt()) {
      ApiResponseError(
        errors = errors
      )
    } else {
      val localConstructor: Constructor<ApiResponseError> = this.constructorRef ?:
          ApiResponseError::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          errors,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiResponseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    this.nullableListOfApiErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
