/*
 * Reads and writes AccountSettingsResponseData as a JSON object whose only recognized key,
 * accountSettings, is delegated to the AccountSettings adapter fetched from Moshi at construction.
 * Other keys are skipped, and reading succeeds only if the property is present and non-null.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccountSettingsResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSettingsResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountSettings")

  private val accountSettingsAdapter: JsonAdapter<AccountSettings> =
      moshi.adapter(AccountSettings::class.java, emptySet(), "accountSettings")

  override fun fromJson(reader: JsonReader): AccountSettingsResponseData {
    var accountSettings: AccountSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for accountSettings and -1 for any other key; for -1 both the name
      // and the value are skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null value fails immediately; if the key never appears, construction below fails
          // with missingProperty instead.
          accountSettings = accountSettingsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountSettings", "accountSettings", reader)
        }
      }
    }
    reader.endObject()
    return AccountSettingsResponseData(
        accountSettings = accountSettings ?: throw Util.missingProperty("accountSettings",
            "accountSettings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountSettingsResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountSettings")
    accountSettingsAdapter.toJson(writer, value_.accountSettings)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AccountSettingsResponseData").append(')') }
}
