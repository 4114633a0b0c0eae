/*
 * Reads and writes the JSON object for ClientAddressesResponse, mapping the keys addresses,
 * message and status onto its properties. fromJson walks the object once and sends each key, by
 * its index in options, to a delegate adapter taken from the Moshi instance at construction. It
 * builds the response from the address list, then sets message and status afterwards, and only
 * when their keys appeared. toJson writes the same three keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClientAddressesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientAddressesResponse>() {
  /**
   * selectName returns the index of a matching key in this list, so the order here must match the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addresses",
      "message", "status")

  private val nullableListOfClientAddressAdapter:
      JsonAdapter<List<ClientAddressesResponse.ClientAddress>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ClientAddressesResponse.ClientAddress::class.java), emptySet(), "addressesList")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ClientAddressesResponse {
    var addressesList: List<ClientAddressesResponse.ClientAddress>? = null
    var message: Int? = null
    // The saw flags tell an absent key apart from a key holding JSON null. Only a present key,
    // even {"message": null}, overwrites the value the constructor gave the property.
    var sawMessage = false
    var status: String? = null
    var sawStatus = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> addressesList = nullableListOfClientAddressAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          sawMessage = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          sawStatus = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientAddressesResponse(
        addressesList = addressesList
    ).apply {
      if (sawMessage) {
        this.message = message
      }
      if (sawStatus) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClientAddressesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addresses")
    nullableListOfClientAddressAdapter.toJson(writer, value_.addressesList)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ClientAddressesResponse").append(')') }
}
