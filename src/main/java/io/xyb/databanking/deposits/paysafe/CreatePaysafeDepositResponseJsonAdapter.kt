/*
 * Converts CreatePaysafeDepositResponse to and from JSON. fromJson collects authorization_url,
 * message and status into locals and builds the object from the URL alone. It then assigns message
 * and status only for keys it actually read. toJson writes all three.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * public com.squareup.moshi.JsonAdapter<io.xyb.databanking.deposits.paysafe.CreatePaysafeDepositResponse>:
 *   io.xyb.databanking.deposits.paysafe.CreatePaysafeDepositResponseJsonAdapter
 * ```
 */
public class CreatePaysafeDepositResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreatePaysafeDepositResponse>() {
  /**
   * selectName returns 0, 1 or 2 in this order, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorization_url", "message",
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authorisationUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  public override fun fromJson(reader: JsonReader): CreatePaysafeDepositResponse {
    reader.beginObject()
    var authorisationUrl: String? = null
    var status: String? = null
    // The Set flags tell a key given as JSON null, which overwrites the inherited value, apart
    // from an absent key, which leaves it alone.
    var statusSet = false
    var message: Int? = null
    var messageSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No flag is needed here: an absent key and a null value both give a null
        // authorisationUrl, which the constructor accepts.
        0 -> authorisationUrl = nullableStringAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CreatePaysafeDepositResponse(
      authorisationUrl = authorisationUrl,
    )
    return result.apply {
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  /**
   * All three names are written; whether null values appear depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CreatePaysafeDepositResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorization_url")
    nullableStringAdapter.toJson(writer, value_.authorisationUrl)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 50 is 21 + 28 + 1, the exact length of the appended text.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreatePaysafeDepositResponse").append(')')
  }
}
