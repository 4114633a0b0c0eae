/*
 * Converts ChangeSourceUpdateRequest to and from JSON. fromJson stores each key in a local as it
 * appears and builds the object only after endObject. As a result, an absent required key fails
 * only at the end, while an explicit null fails at once. A sixth key fills a reference property
 * outside the constructor, which is assigned afterwards through apply. toJson writes all six names
 * in option order.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeSourceUpdateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeSourceUpdateRequest>() {
  /**
   * The positions here are the indexes that selectName returns, so the when branches in fromJson
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "account_uuid", "change_type", "token", "address", "quaritec_reference")

  /**
   * One non-null String adapter serves accountNumber, changeType and token. It can still return
   * null for a JSON null, hence the elvis checks.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountUuid")

  private val newAddressAdapter: JsonAdapter<NewAddress> = moshi.adapter(NewAddress::class.java,
      emptySet(), "address")

  public override fun toString(): String = "GeneratedJsonAdapter(ChangeSourceUpdateRequest)"

  public override fun fromJson(reader: JsonReader): ChangeSourceUpdateRequest {
    var accountNumber: String? = null
    var accountUuid: String? = null
    var changeType: String? = null
    var token: String? = null
    var address: NewAddress? = null
    var quaritecReference: String? = null
    // Tracks whether the key was present, apart from its value. An absent key keeps the property's
    // existing value, while an explicit null still overwrites it.
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate of a key overwrites the earlier one. A JSON null here stops the read
        // with an error naming both the Kotlin and the JSON name.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> accountUuid = nullableStringAdapter.fromJson(reader)
        2 -> changeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeType",
            "change_type", reader)
        3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        4 -> address = newAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        5 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input that lacks token throws missingProperty for token even if every other
    // field parsed.
    return ChangeSourceUpdateRequest(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        accountUuid = accountUuid,
        changeType = changeType ?: throw Util.missingProperty("changeType", "change_type", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeSourceUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("account_uuid")
    nullableStringAdapter.toJson(writer, value_.accountUuid)
    writer.name("change_type")
    stringAdapter.toJson(writer, value_.changeType)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("address")
    newAddressAdapter.toJson(writer, value_.address)
    // This name is written even when the value is null; whether a null value appears depends on
    // the writer's serializeNulls setting.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
