/*
 * Reads and writes a JointAccountDataResponse as a JSON object with the keys accounts, billing and
 * joint_reference. Each value is handled by a nested adapter that is built once from the Moshi
 * instance. fromJson reads the keys in any order into local nullable variables and builds the
 * response only after the object is closed. toJson writes all three keys in a fixed order. Only
 * accounts is required: if it is absent or is JSON null, an error is raised, while billing and
 * joint_reference may be missing or null.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.xyb.dataccounts.account.model.BillingResponse
import io.xyb.dataccounts.jointaccount.common.model.JointAccountResponse

class JointAccountDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JointAccountDataResponse>() {
  /**
   * Each name's position here is the index that selectName returns and that fromJson's when
   * matches, so any reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accounts", "billing",
      "joint_reference")

  private val listOfJointAccountResponseAdapter:
      JsonAdapter<List<JointAccountResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JointAccountResponse::class.java),
      emptySet(), "accounts")

  private val nullableBillingResponseAdapter: JsonAdapter<BillingResponse?> =
      moshi.adapter(BillingResponse::class.java, emptySet(), "billing")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jointReference")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JointAccountDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): JointAccountDataResponse {
    var accounts: List<JointAccountResponse>? = null
    var billing: BillingResponse? = null
    var jointReference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the accounts key is present but holds null, parsing fails here, before the
        // missing-key check that runs at construction.
        0 -> accounts = listOfJointAccountResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accounts", "accounts", reader)
        1 -> billing = nullableBillingResponseAdapter.fromJson(reader)
        2 -> jointReference = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // accounts can still be null here only if its key never appeared, which raises a
    // missing-property error; billing and jointReference simply stay null when absent.
    return JointAccountDataResponse(
        accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader),
        billing = billing,
        jointReference = jointReference
    )
  }

  override fun toJson(writer: JsonWriter, value_: JointAccountDataResponse?) {
    if (value_ == null) {
      // A null value is rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    listOfJointAccountResponseAdapter.toJson(writer, value_.accounts)
    writer.name("billing")
    nullableBillingResponseAdapter.toJson(writer, value_.billing)
    writer.name("joint_reference")
    nullableStringAdapter.toJson(writer, value_.jointReference)
    writer.endObject()
  }
}
