/*
 * Decodes and encodes BusinessDetailsResponse through Moshi, passing the contact list, the VAT
 * object and the scalar fields to per-type adapters taken from the Moshi instance. It also handles
 * message and status, which are not constructor parameters. These two are assigned on the built
 * object afterwards, and only when their keys appeared in the input.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BusinessDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contacts", "address_snippet",
      "vat", "message", "status")

  /**
   * Types.newParameterizedType describes List<BusinessContact>, so Moshi decodes each element with
   * the adapter it resolves for BusinessContact.
   */
  private val nullableListOfBusinessContactAdapter: JsonAdapter<List<BusinessContact>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BusinessContact::class.java),
      emptySet(), "contacts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  private val nullableBusinessVatAdapter: JsonAdapter<BusinessVat?> =
      moshi.adapter(BusinessVat::class.java, emptySet(), "vat")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BusinessDetailsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BusinessDetailsResponse {
      var contacts: List<BusinessContact>? = null
      var address: String? = null
      var vat: BusinessVat? = null
      var message: Int? = null
      var status: String? = null
      // These flags separate an absent key from one that is present with a null value. Only a
      // present key overwrites the property, so an absent message leaves the property's own
      // initial value untouched.
      var message_isSet = false
      var status_isSet = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> contacts = nullableListOfBusinessContactAdapter.fromJson(reader)
              1 -> address = nullableStringAdapter.fromJson(reader)
              2 -> vat = nullableBusinessVatAdapter.fromJson(reader)
              3 -> {
                  // message is decoded as a nullable Int, so a non-numeric JSON value under this
                  // key makes the read throw.
                  message = nullableIntAdapter.fromJson(reader)
                  message_isSet = true
              }
              4 -> {
                  status = nullableStringAdapter.fromJson(reader)
                  status_isSet = true
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // The constructor takes only the three body fields, so the object must exist before message
      // and status can be set on it.
      val result = BusinessDetailsResponse(
          contacts = contacts,
          address = address,
          vat = vat
      )
      if (message_isSet) {
          result.message = message
      }
      if (status_isSet) {
          result.status = status
      }
      return result
  }

  override fun toJson(writer: JsonWriter, value: BusinessDetailsResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("contacts")
      nullableListOfBusinessContactAdapter.toJson(writer, value.contacts)
      writer.name("address_snippet")
      nullableStringAdapter.toJson(writer, value.address)
      writer.name("vat")
      nullableBusinessVatAdapter.toJson(writer, value.vat)
      writer.name("message")
      // message and status are always written, as null when unset, so the output always carries
      // all five keys.
      nullableIntAdapter.toJson(writer, value.message)
      writer.name("status")
      nullableStringAdapter.toJson(writer, value.status)
      writer.endObject()
  }
}
