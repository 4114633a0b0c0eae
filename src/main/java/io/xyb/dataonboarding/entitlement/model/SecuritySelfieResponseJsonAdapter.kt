/*
 * Converts between JSON objects and SecuritySelfieResponse with Moshi, mapping the JSON key "sdk"
 * to verificationSdk. fromJson keeps only that key and skips every other key; toJson writes the
 * one key back through the same nullable String adapter.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

public class SecuritySelfieResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SecuritySelfieResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sdk")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "verificationSdk")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): SecuritySelfieResponse {
    var verificationSdk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "sdk" key overwrites the earlier value. An explicit JSON null gives the same
        // result as a missing key: verificationSdk stays null.
        0 -> verificationSdk = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SecuritySelfieResponse(
        verificationSdk = verificationSdk,
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: SecuritySelfieResponse?) {
    if (value == null) {
      // A null response is rejected instead of being written as JSON null, so callers needing
      // nullable output must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sdk")
    nullableStringAdapter.toJson(writer, value.verificationSdk)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SecuritySelfieResponse").append(')') }
}
