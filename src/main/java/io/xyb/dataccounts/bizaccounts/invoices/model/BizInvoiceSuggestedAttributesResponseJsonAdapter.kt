/*
 * Reads and writes the suggested-attributes response envelope: a required data object plus
 * optional message and status. The nested object is delegated to the BizInvoiceSuggestedAttributes
 * adapter obtained from Moshi, so that adapter's rules on missing or null fields apply inside
 * data.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BizInvoiceSuggestedAttributesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BizInvoiceSuggestedAttributesResponse>() {
  /**
   * Index order here (data 0, message 1, status 2) drives the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val bizInvoiceSuggestedAttributesAdapter: JsonAdapter<BizInvoiceSuggestedAttributes> =
      moshi.adapter(BizInvoiceSuggestedAttributes::class.java, emptySet(), "data")

  /**
   * message is an Int here despite its name; a JSON null is accepted and kept as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): BizInvoiceSuggestedAttributesResponse {
      var data_: BizInvoiceSuggestedAttributes? = null
      var message: Int? = null
      var status: String? = null
      // These flags separate an absent key from an explicit null: only keys actually present are
      // copied onto the result.
      var message_set = false
      var status_set = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // Unlike message and status, data rejects an explicit null.
              0 -> data_ = bizInvoiceSuggestedAttributesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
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
      // A missing data key throws only once the object is fully read.
      return BizInvoiceSuggestedAttributesResponse(
          data = data_ ?: throw Util.missingProperty("data_", "data", reader)).apply {
          // message and status are assigned after construction, so a missing key keeps whatever
          // the constructor left; {"data":{...},"status":null} sets status to null and leaves
          // message untouched.
          if (message_set) {
              this.message = message
          }
          if (status_set) {
              this.status = status
          }
      }
  }

  /**
   * Writes all three keys in the options order, even when message or status is null.
   */
  override fun toJson(writer: JsonWriter, value_: BizInvoiceSuggestedAttributesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    bizInvoiceSuggestedAttributesAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("BizInvoiceSuggestedAttributesResponse")
          .append(')')
  }
}
