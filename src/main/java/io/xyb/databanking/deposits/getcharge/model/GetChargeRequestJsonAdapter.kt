/*
 * Converts GetChargeRequest to and from JSON, requiring account_number, token and charge_id to be
 * present and non-null; account_uuid may be null or missing. The fifth key is not a constructor
 * parameter. fromJson reads it into a local, builds the object, then assigns it to the inherited
 * mutable property only if the key was seen. toJson always writes it from that property.
 */
package io.xyb.databanking.deposits.getcharge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetChargeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetChargeRequest>() {
  /**
   * Indexes 0 to 3 follow the constructor properties; index 4 is the extra key handled after
   * construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "account_uuid", "token", "charge_id", "quaritec_reference")

  /**
   * Shared by the three required fields; its fromJson result is still checked for null at each
   * use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountUuid")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetChargeRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): GetChargeRequest {
    var accountNumber: String? = null
    var accountUuid: String? = null
    var token: String? = null
    var chargeId: String? = null
    var quaritec_reference: String? = null
    var hasCachedTransitLocationId = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here through Util.unexpectedNull, while a
        // missing key fails only after the loop through Util.missingProperty; both messages name
        // the Kotlin property and the JSON key.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
            "account_number", reader)
        1 -> accountUuid = nullableStringAdapter.fromJson(reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        3 -> chargeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeId",
            "charge_id", reader)
          4 ->  {
              quaritec_reference = nullableStringAdapter.fromJson(reader)
              // The flag, not the value, records that the key appeared, so a key sent as JSON null
              // still overwrites the property with null.
              hasCachedTransitLocationId = true
          }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetChargeRequest(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        accountUuid = accountUuid,
        token = token ?: throw Util.missingProperty("token", "token", reader),
        chargeId = chargeId ?: throw Util.missingProperty("chargeId", "charge_id", reader)
    ) .apply {
      // This runs after the constructor because the property is not a constructor parameter;
      // skipping it when the key was absent leaves the value the object was created with.
      if(hasCachedTransitLocationId){
        quaritecReference = quaritec_reference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: GetChargeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("account_uuid")
    nullableStringAdapter.toJson(writer, value.accountUuid)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("charge_id")
    stringAdapter.toJson(writer, value.chargeId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }
}
