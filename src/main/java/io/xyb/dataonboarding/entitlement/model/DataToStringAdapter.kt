/*
 * Lets a JSON value of any shape be kept as raw JSON text in DataString fields, and written back
 * as embedded JSON rather than as a quoted string.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import io.xyb.datacommon.util.annotation.DataString

import java.io.IOException

import okio.Buffer

/**
 * allow any data to be dealt with as string
 */
class DataToStringAdapter {

  /**
   * Reads the next value as a generic tree and re-serialises it with the delegate, so the object
   * {"a":1} becomes its own JSON text.
   */
  @DataString
  @FromJson
  @Throws(IOException::class)
  fun fromJson(reader: JsonReader, delegate: JsonAdapter<Any>): String =
    delegate.toJson(reader.readJsonValue())

  @ToJson
  @Throws(IOException::class)
  fun toJson(writer: JsonWriter, @DataString s: String) {
    // s goes out verbatim, so it must already be valid JSON.
    writer.value(Buffer().writeUtf8(s))
  }
}
