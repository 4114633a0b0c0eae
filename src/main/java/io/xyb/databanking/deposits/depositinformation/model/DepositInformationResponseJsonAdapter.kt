/*
 * Converts DepositInformationResponse to and from JSON. Four keys map to constructor parameters,
 * and two more, message and status, map to properties set after construction through apply. No key
 * is required, so fromJson never reports a missing property. An empty object {} yields an instance
 * whose four fields are null and whose message and status keep their existing values. toJson
 * writes all six names in option order.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DepositInformationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DepositInformationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer", "limits",
      "checkout_key", "google_pay_config", "message", "status")

  private val nullableCustomerAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java,
      emptySet(), "customer")

  private val nullableDepositLimitsAdapter: JsonAdapter<DepositLimits?> =
      moshi.adapter(DepositLimits::class.java, emptySet(), "depositLimits")

  /**
   * This adapter is shared by checkoutKey and status, both nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "checkoutKey")

  private val nullableGooglePayTopUpRestrictionsAdapter:
      JsonAdapter<GooglePayTopUpRestrictions?> =
      moshi.adapter(GooglePayTopUpRestrictions::class.java, emptySet(), "googlePayConfig")

  /**
   * message uses a boxed Int adapter, so a JSON null maps to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  public override fun toString(): String =
      "GeneratedJsonAdapter(DepositInformationResponse)"

  public override fun fromJson(reader: JsonReader): DepositInformationResponse {
    var customer: Customer? = null
    var depositLimits: DepositLimits? = null
    var checkoutKey: String? = null
    var googlePayConfig: GooglePayTopUpRestrictions? = null
    var message: Int? = null
    // The _set flags tell an absent key, which leaves the inherited property untouched, apart from
    // an explicit null, which overwrites it with null.
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customer = nullableCustomerAdapter.fromJson(reader)
        1 -> depositLimits = nullableDepositLimitsAdapter.fromJson(reader)
        2 -> checkoutKey = nullableStringAdapter.fromJson(reader)
        3 -> googlePayConfig = nullableGooglePayTopUpRestrictionsAdapter.fromJson(reader)
        4 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        5 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its value, keeping the reader positioned on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DepositInformationResponse(
        customer = customer,
        depositLimits = depositLimits,
        checkoutKey = checkoutKey,
        googlePayConfig = googlePayConfig
    ).apply {
      // For example, {"status":null} sets status to null, while {} leaves status as it was after
      // construction.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DepositInformationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    nullableCustomerAdapter.toJson(writer, value_.customer)
    writer.name("limits")
    nullableDepositLimitsAdapter.toJson(writer, value_.depositLimits)
    writer.name("checkout_key")
    nullableStringAdapter.toJson(writer, value_.checkoutKey)
    writer.name("google_pay_config")
    nullableGooglePayTopUpRestrictionsAdapter.toJson(writer, value_.googlePayConfig)
    // message and status are always named; their null values appear only if the writer serializes
    // nulls.
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
