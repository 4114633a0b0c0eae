/*
 * Converts one ClientAddress entry between JSON and Kotlin, with the four keys type, status,
 * components and edit_time all required and non-null. Each value goes to an adapter looked up from
 * Moshi by type. The enum types, the nested AddressComponents object and the Date are therefore
 * parsed by whatever adapters that Moshi instance supplies. This adapter only enforces presence
 * and non-nullness and assembles the result.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class ClientAddressesResponse_ClientAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientAddressesResponse.ClientAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "components",
      "edit_time")

  private val typeAdapter: JsonAdapter<ClientAddressesResponse.AddressType> =
      moshi.adapter(ClientAddressesResponse.AddressType::class.java, emptySet(), "type")

  private val statusAdapter: JsonAdapter<ClientAddressesResponse.ClientAddressStatus> =
      moshi.adapter(ClientAddressesResponse.ClientAddressStatus::class.java, emptySet(), "status")

  private val componentsAdapter: JsonAdapter<ClientAddressesResponse.AddressComponents> =
      moshi.adapter(ClientAddressesResponse.AddressComponents::class.java, emptySet(),
      "components")

  /**
   * The edit_time format is set by the Date adapter registered with the Moshi instance, not here.
   */
  private val editTimeAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "editTime")

  override fun fromJson(reader: JsonReader): ClientAddressesResponse.ClientAddress {
    var type: ClientAddressesResponse.AddressType? = null
    var status: ClientAddressesResponse.ClientAddressStatus? = null
    var components: ClientAddressesResponse.AddressComponents? = null
    var editTime: Date? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key fails at once through unexpectedNull, while a missing key is
        // caught only after the whole object is read. Unknown keys, such as an extra "id", are
        // skipped together with their values, nested objects included.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
        2 -> components = componentsAdapter.fromJson(reader) ?: throw unexpectedNull("components",
            "components", reader)
        3 -> editTime = editTimeAdapter.fromJson(reader) ?: throw unexpectedNull("editTime",
            "edit_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so when both type and status are missing the error names
    // type.
    return ClientAddressesResponse.ClientAddress(
        type = type ?: throw missingProperty("type", "type", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        components = components ?: throw missingProperty("components", "components", reader),
        editTime = editTime ?: throw missingProperty("editTime", "edit_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientAddressesResponse.ClientAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.name("edit_time")
    editTimeAdapter.toJson(writer, value_.editTime)
    writer.endObject()
  }

  /**
   * 59 is the exact length of the built string: 21 prefix characters, 37 for the type name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ClientAddressesResponse.ClientAddress")
      append(')') }
}
