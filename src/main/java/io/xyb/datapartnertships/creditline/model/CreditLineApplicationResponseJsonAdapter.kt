/*
 * Converts a credit-line application response to and from JSON. The response has a required data
 * object, plus message and status values that it inherits and that are set as mutable properties
 * rather than through the constructor. Parsing records whether each optional key appeared, so only
 * keys that were actually present overwrite those properties.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditLineApplicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreditLineApplicationResponse>() {
  /**
   * Indices 0 to 2 follow this order. message is read as a nullable Int and status as a nullable
   * String.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val creditLineApplicationDataAdapter: JsonAdapter<CreditLineApplicationData> =
      moshi.adapter(CreditLineApplicationData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreditLineApplicationResponse {
    var data: CreditLineApplicationData? = null
    var message: Int? = null
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // data may not be null or missing. Either case throws, and the error reports the property
        // as data_.
        0 -> data = creditLineApplicationDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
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
    return CreditLineApplicationResponse( 
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply { 
        // Assignment happens after construction and only for keys that were seen. A response
        // without message leaves that property as construction left it.
        if (messageSet) {
          this.message = message
        }
        if (statusSet) {
          this.status = status
        }
    }
  }

  override fun toJson(writer: JsonWriter, value: CreditLineApplicationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Serialisation emits all three keys in a fixed order, whichever of them were present when the
    // response was parsed.
    writer.beginObject()
    writer.name("data")
    creditLineApplicationDataAdapter.toJson(writer, value.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreditLineApplicationResponse").append(')')
  }
}
