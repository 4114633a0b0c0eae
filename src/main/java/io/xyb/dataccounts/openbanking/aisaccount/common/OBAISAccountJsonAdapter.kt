/*
 * Parses and writes OBAISAccount as a flat JSON object with eight snake_case keys. Reading scans
 * the object once and uses each key's index in a fixed options table to pick one of five shared
 * adapters, storing the results in local variables. After the closing brace it builds the account,
 * failing if account_uuid or currency is null or missing. The other six fields may be null or
 * absent and then stay null. Writing emits all eight keys in the same order as the options table.
 */
package io.xyb.dataccounts.openbanking.aisaccount.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.dataccounts.openbanking.common.model.AccountReference
import io.xyb.dataccounts.openbanking.common.model.JointAccountOwners

public class OBAISAccountJsonAdapter(moshi: Moshi) : JsonAdapter<OBAISAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_uuid", "account_type",
      "account_name", "account_reference", "currency", "joint_account_owners", "business_name",
      "permissions")

  /**
   * Shared by the two required fields, accountUuid and currency.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountUuid")

  /**
   * Serves accountType, accountName and businessName; unlike stringAdapter, it passes a JSON null
   * through as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountType")

  private val nullableAccountReferenceAdapter: JsonAdapter<AccountReference?> =
      moshi.adapter(AccountReference::class.java, emptySet(), "accountReference")

  private val nullableJointAccountOwnersAdapter: JsonAdapter<JointAccountOwners?> =
      moshi.adapter(JointAccountOwners::class.java, emptySet(), "jointAccountOwners")

  /**
   * Built from a parameterized List<String> type, because a plain class token cannot carry the
   * element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "permissions")

  public override fun fromJson(reader: JsonReader): OBAISAccount {
    var accountUuid: String? = null
    var accountType: String? = null
    var accountName: String? = null
    var accountReference: AccountReference? = null
    var currency: String? = null
    var jointAccountOwners: JointAccountOwners? = null
    var businessName: String? = null
    var permissions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountUuid",
            "account_uuid", reader)
        // There is no null check here: an explicit null and an absent key both leave accountType
        // null, and the two cases cannot be told apart afterwards.
        1 -> accountType = nullableStringAdapter.fromJson(reader)
        2 -> accountName = nullableStringAdapter.fromJson(reader)
        3 -> accountReference = nullableAccountReferenceAdapter.fromJson(reader)
        4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        5 -> jointAccountOwners = nullableJointAccountOwnersAdapter.fromJson(reader)
        6 -> businessName = nullableStringAdapter.fromJson(reader)
        7 -> permissions = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole values, nested or not, so extra
          // fields in the input are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key is not an error; its last value is the one passed in.
    return OBAISAccount(
        accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid",
            reader),
        accountType = accountType,
        accountName = accountName,
        accountReference = accountReference,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        jointAccountOwners = jointAccountOwners,
        businessName = businessName,
        permissions = permissions
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OBAISAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_uuid")
    stringAdapter.toJson(writer, value_.accountUuid)
    writer.name("account_type")
    // The name is written even for null fields; whether a null pair appears in the output depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.name("account_name")
    nullableStringAdapter.toJson(writer, value_.accountName)
    writer.name("account_reference")
    nullableAccountReferenceAdapter.toJson(writer, value_.accountReference)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("joint_account_owners")
    nullableJointAccountOwnersAdapter.toJson(writer, value_.jointAccountOwners)
    writer.name("business_name")
    nullableStringAdapter.toJson(writer, value_.businessName)
    writer.name("permissions")
    nullableListOfStringAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the exact length of the built text: 21 characters of prefix, 12 of class
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OBAISAccount").append(')')
  }
}
