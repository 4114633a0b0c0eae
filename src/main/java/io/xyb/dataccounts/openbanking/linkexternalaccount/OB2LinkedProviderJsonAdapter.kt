/*
 * Reads and writes OB2LinkedProvider as a JSON object with Moshi, passing each value to a typed
 * adapter that is fetched once from the Moshi instance when this adapter is built. fromJson
 * gathers values into local variables and then builds the object, failing when credentials_id or
 * name is absent or null. toJson always writes all seven keys in the same order, nulls included.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * ```
 * class OB2LinkedProviderJsonAdapter(
 *   moshi: Moshi
 * ) : JsonAdapter<OB2LinkedProvider>()
 * ```
 */
internal class OB2LinkedProviderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OB2LinkedProvider>() {
  /**
   * selectName returns the index of a key in this list, so the order must match the branches in
   * fromJson, with 0 for credentials_id through 6 for permissions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credentials_id",
      "name",
      "logo_url",
      "expiry_date",
      "status",
      "accounts",
      "permissions")

  /**
   * A non-null adapter shared by both required fields. The last argument is the property name
   * Moshi uses in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "credentialsId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "logoUrl")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "expiryDate")

  private val nullableListOfOB2LinkedAccountAdapter:
      JsonAdapter<List<OB2LinkedAccount>?> =
      moshi.adapter<List<OB2LinkedAccount>?>(Types.newParameterizedType(List::class.java,
      OB2LinkedAccount::class.java), emptySet(), "accounts")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "permissions")

  override fun fromJson(reader: JsonReader): OB2LinkedProvider {
    var credentialsId: String? = null
    var name: String? = null
    var logoUrl: String? = null
    var expiryDate: Date? = null
    var status: String? = null
    var accounts: List<OB2LinkedAccount>? = null
    var permissions: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, naming both the Kotlin property and the
        // JSON key.
        0 -> credentialsId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("credentialsId", "credentials_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> logoUrl = nullableStringAdapter.fromJson(reader)
        3 -> expiryDate = nullableDateAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> accounts = nullableListOfOB2LinkedAccountAdapter.fromJson(reader)
        6 -> permissions = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed together with its value, so extra fields from the server do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null, and for the two required fields that throws
    // missingProperty, which differs from the explicit-null error above. If a key repeats, its
    // last value wins.
    return OB2LinkedProvider(
        credentialsId = credentialsId ?: throw Util.missingProperty("credentialsId",
            "credentials_id", reader), name = name ?: throw Util.missingProperty("name", "name",
        reader), logoUrl = logoUrl, expiryDate = expiryDate, status = status, accounts = accounts,
        permissions = permissions)
  }

  override fun toJson(writer: JsonWriter, value_: OB2LinkedProvider?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentials_id")
    stringAdapter.toJson(writer, value_.credentialsId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logo_url")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("expiry_date")
    nullableDateAdapter.toJson(writer, value_.expiryDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("accounts")
    nullableListOfOB2LinkedAccountAdapter.toJson(writer, value_.accounts)
    writer.name("permissions")
    nullableListOfStringAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  override fun toString(): String {
    // 39 is the exact length of the result: 21 characters for the prefix, 17 for the class name
    // and 1 for the closing parenthesis.
    val sb = StringBuilder(39)
    sb.append("GeneratedJsonAdapter(").append("OB2LinkedProvider").append(')')
    return sb.toString()
  }
}
