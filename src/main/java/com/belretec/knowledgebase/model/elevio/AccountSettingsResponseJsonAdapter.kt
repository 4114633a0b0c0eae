/*
 * Reads and writes AccountSettingsResponse as a JSON object holding one key, data, whose value is
 * passed to the AccountSettingsResponseData adapter obtained from Moshi. Unrecognized keys are
 * skipped, and a missing or null data value aborts reading with a JsonDataException.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccountSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val accountSettingsResponseDataAdapter: JsonAdapter<AccountSettingsResponseData> =
      moshi.adapter(AccountSettingsResponseData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): AccountSettingsResponse {
    var data: AccountSettingsResponseData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Errors name the property as data_ and the JSON key as data; if data repeats, the last
          // occurrence wins.
          data = accountSettingsResponseDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    return AccountSettingsResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // Output always has exactly one key, written in the same nested form that fromJson accepts.
    accountSettingsResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AccountSettingsResponse").append(')') }
}
