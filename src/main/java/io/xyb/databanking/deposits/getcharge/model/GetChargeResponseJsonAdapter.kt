/*
 * Converts GetChargeResponse to and from JSON. The four charge fields are nullable constructor
 * parameters, so any of them may be missing. "message" (an integer) and "status" are properties
 * the constructor does not take. fromJson sets them on the built object only when their keys
 * appeared, and toJson writes all six keys from the object's properties in options order.
 */
package io.xyb.databanking.deposits.getcharge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetChargeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetChargeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_transaction_id",
      "charge_status", "amount", "charge_id", "message", "status")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "transactionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chargeStatus")

  /**
   * "message" is decoded as a nullable Int, so a value there that is not a whole number fails the
   * whole read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetChargeResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): GetChargeResponse {
    var transactionId: Long? = null
    var chargeStatus: String? = null
    var amount: String? = null
    var chargeId: String? = null
    // Each extra field gets a value local plus a flag, so a key sent as JSON null can be told
    // apart from a key that never appeared.
    var messageNumber: Int? = null
    var hasCmessageNumberatedTransitLocationId = false
    var status: String? = null
    var hasStatusebitId = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactionId = nullableLongAdapter.fromJson(reader)
        1 -> chargeStatus = nullableStringAdapter.fromJson(reader)
        2 -> amount = nullableStringAdapter.fromJson(reader)
        3 -> chargeId = nullableStringAdapter.fromJson(reader)
          4 ->  {
              messageNumber = nullableIntAdapter.fromJson(reader)
              hasCmessageNumberatedTransitLocationId = true
          }
          5 ->  {
              status = nullableStringAdapter.fromJson(reader)
              hasStatusebitId = true
          }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetChargeResponse(
        transactionId = transactionId,
        chargeStatus = chargeStatus,
        amount = amount,
        chargeId = chargeId
    ).apply {
      // When a key was sent as null the property becomes null; when the key was missing the
      // property keeps the value the object was created with.
      if(hasCmessageNumberatedTransitLocationId){
          message = messageNumber
      }
      if(hasStatusebitId){
          // "this." is required because the local named status shadows the property inside apply.
          this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: GetChargeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quaritec_transaction_id")
    nullableLongAdapter.toJson(writer, value.transactionId)
    writer.name("charge_status")
    nullableStringAdapter.toJson(writer, value.chargeStatus)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("charge_id")
    nullableStringAdapter.toJson(writer, value.chargeId)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
