/*
 * Reads and writes OB2LinkedProvidersResponse with Moshi. Only providers goes through the
 * constructor, while message and status are properties assigned after construction. Two flags
 * record whether those keys appeared, so their existing values are replaced only when the JSON
 * contains the key, even with null.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * class OB2LinkedProvidersResponseJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<OB2LinkedProvidersResponse>()
 * ```
 */
internal class OB2LinkedProvidersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OB2LinkedProvidersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providers",
      "message",
      "status")

  private val nullableListOfOB2LinkedProviderAdapter:
      JsonAdapter<List<OB2LinkedProvider>?> =
      moshi.adapter<List<OB2LinkedProvider>?>(Types.newParameterizedType(List::class.java,
      OB2LinkedProvider::class.java), emptySet(), "providers")

  /**
   * javaObjectType asks for the boxed Integer, so this adapter can return null for message.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): OB2LinkedProvidersResponse {
    var providers: List<OB2LinkedProvider>? = null
    var message: Int? = null
    var status: String? = null

    reader.beginObject()
    // These flags tell a missing key apart from a key given as null. A missing key leaves the
    // property untouched, but an explicit null still overwrites it.
    var message_set = false
    var status_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providers = nullableListOfOB2LinkedProviderAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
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

    return OB2LinkedProvidersResponse(
        providers = providers).apply {
          if (message_set) {
            this.message = message
          }
          if (status_set) {
            this.status = status
          }
        }
  }

  override fun toJson(writer: JsonWriter, value_: OB2LinkedProvidersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written every time, even when their values are null.
    writer.beginObject()
    writer.name("providers")
    nullableListOfOB2LinkedProviderAdapter.toJson(writer, value_.providers)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String {
    // 48 is the exact length of the result: 21 characters for the prefix, 26 for the class name
    // and 1 for the closing parenthesis.
    val sb = StringBuilder(48)
    sb.append("GeneratedJsonAdapter(").append("OB2LinkedProvidersResponse").append(')')
    return sb.toString()
  }
}
