/*
 * Converts CreatePaysafeDepositRequest to and from JSON with Moshi. fromJson reads the object once
 * into locals, builds the data class, then copies quaritec_reference onto it only if that key
 * appeared. toJson writes every field in a fixed order. The delegate adapters are looked up once,
 * when the adapter is constructed.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * ```
 * public com.squareup.moshi.JsonAdapter<io.xyb.databanking.deposits.paysafe.CreatePaysafeDepositRequest>:
 *   io.xyb.databanking.deposits.paysafe.CreatePaysafeDepositRequestJsonAdapter
 * ```
 */
public class CreatePaysafeDepositRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreatePaysafeDepositRequest>() {
  /**
   * selectName returns indices 0 to 5 in this order, so the when branches in fromJson must stay in
   * step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_uuid", "amount",
      "currency", "consent_status", "deposit_type", "quaritec_reference")

  /**
   * This one non-null String adapter serves all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accountUuid")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  public override fun fromJson(reader: JsonReader): CreatePaysafeDepositRequest {
    reader.beginObject()
    // Records whether quaritec_reference was present, because an explicit JSON null and an absent
    // key both leave quaritecReference1 null.
    var quaritecReference = false
    var quaritecReference1: String? = null
    var accountUuid: String? = null
    var amount: BigDecimal? = null
    var currency: String? = null
    var consentStatus: String? = null
    var depositType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A field given as explicit null throws here through unexpectedNull; a field that never
        // appears is caught later by missingProperty. A repeated key overwrites the earlier value.
        0 -> accountUuid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
        1 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        3 -> consentStatus = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consentStatus", "consent_status", reader)
        4 -> depositType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("depositType", "deposit_type", reader)
        5 -> {
          quaritecReference1 = nullableStringAdapter.fromJson(reader)
          quaritecReference = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields throw if absent; a missing deposit_type falls back to PAYSAFE, the same as
    // the constructor default.
    val result = CreatePaysafeDepositRequest(
      accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid",
          reader),
      amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
      currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
      consentStatus = consentStatus ?: throw Util.missingProperty("consentStatus",
          "consent_status", reader),
      depositType = depositType ?: "PAYSAFE"
    )
    // quaritecReference is not a constructor parameter, so it is set afterwards. It is set only when
    // the key was read, and the object's own value is kept otherwise.
    return result.apply {
      if (quaritecReference) {
        this.quaritecReference = quaritecReference1
      }
    }
  }

  /**
   * Writes all six keys. For a null quaritecReference, whether the name and null pair appear depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CreatePaysafeDepositRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_uuid")
    stringAdapter.toJson(writer, value_.accountUuid)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("consent_status")
    stringAdapter.toJson(writer, value_.consentStatus)
    writer.name("deposit_type")
    stringAdapter.toJson(writer, value_.depositType)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact length: 21 for GeneratedJsonAdapter( plus 27 for the class name
   * plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CreatePaysafeDepositRequest").append(')')
  }
}
