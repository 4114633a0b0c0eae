/*
 * Reads and writes GetInvoicesListResponse as JSON with Moshi, handing each of its three keys to a
 * nested adapter taken from the Moshi instance. fromJson walks the object once and matches keys by
 * their position in options. It builds the response from data alone, then copies message and
 * status onto the result. toJson always writes all three keys, nulls included.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
internal class GetInvoicesListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInvoicesListResponse>() {
  /**
   * The positions here are the indices fromJson matches on: data is 0, message is 1 and status is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableInvoiceDataAdapter: JsonAdapter<InvoiceData?> =
      moshi.adapter(InvoiceData::class.java, emptySet(), "invoiceData")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetInvoicesListResponse {
    var invoiceData: InvoiceData? = null
    var message: Int? = null
    var status: String? = null
    // These flags let a key sent as an explicit null still overwrite the value, while an absent
    // key leaves whatever the constructor gave it.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> invoiceData = nullableInvoiceDataAdapter.fromJson(reader)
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
          // Consumes the unknown key's whole value, nested objects included, so the loop resumes
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetInvoicesListResponse(
        invoiceData = invoiceData
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetInvoicesListResponse?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("data")
    nullableInvoiceDataAdapter.toJson(writer, value_.invoiceData)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * A capacity of 45 is exactly the length of the built string.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetInvoicesListResponse").append(')')
  }
}
