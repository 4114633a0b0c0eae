/*
 * Reads and writes InvoiceResponse. Its constructor takes only data, while message and status are
 * settable properties inherited from BaseResponse. fromJson therefore records separately whether
 * each of those keys appeared, and assigns them after construction, so an absent key leaves the
 * inherited default untouched. toJson always writes data, message and status.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class InvoiceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvoiceResponse>() {
  /**
   * Index 0 fills the constructor argument, and indices 1 and 2 are applied to the built object
   * afterwards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableInvoiceAdapter: JsonAdapter<Invoice?> = moshi.adapter(Invoice::class.java,
      emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): InvoiceResponse {
    var data: Invoice? = null
    var message: Int? = null
    var status: String? = null
    // The _set flags tell a missing key apart from one that is present with null. For example,
    // {"status":null} sets status to null, while an object with no status key keeps the default.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableInvoiceAdapter.fromJson(reader)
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
    val result = InvoiceResponse(
        data = data
    )
    // Assigned after construction because message is not a constructor parameter of
    // InvoiceResponse.
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: InvoiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableInvoiceAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InvoiceResponse").append(')') }
}
