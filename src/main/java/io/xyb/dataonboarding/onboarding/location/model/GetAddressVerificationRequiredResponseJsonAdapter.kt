/*
 * Parses the response envelope for address verification: "data" goes into the constructor, while
 * "message" and "status" are assigned afterwards on properties the response inherits. All three
 * keys are optional and may be null, and unknown keys are skipped.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAddressVerificationRequiredResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressVerificationRequiredResponse>() {
  /**
   * Indexes 0, 1 and 2 returned by selectName match the when branches in fromJson, so reordering
   * these names would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableAddressVerificationRequiredAdapter: JsonAdapter<AddressVerificationRequired?> =
      moshi.adapter(AddressVerificationRequired::class.java, emptySet(), "data")

  /**
   * message is read as a nullable Int, so a non-numeric message value makes parsing throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): GetAddressVerificationRequiredResponse {
    var data: AddressVerificationRequired? = null
    var message: Int? = null
    // The Set flags separate an absent key from an explicit null: only keys present in the JSON
    // overwrite the inherited values of message and status.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableAddressVerificationRequiredAdapter.fromJson(reader)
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
    return GetAddressVerificationRequiredResponse(
        data = data
    ).apply {
      if (messageSet) this.message = message
      if (statusSet) this.status = status
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetAddressVerificationRequiredResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, including nulls.
    writer.beginObject()
    writer.name("data")
    nullableAddressVerificationRequiredAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetAddressVerificationRequiredResponse").append(')')
    }
}
