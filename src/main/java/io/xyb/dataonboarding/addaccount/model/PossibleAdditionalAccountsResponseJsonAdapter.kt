/*
 * Reads and writes PossibleAdditionalAccountsResponse as JSON with Moshi. fromJson walks the
 * object once and sends each recognised key to the adapter built for its property. The account
 * list is required, while message and status are optional and are set on the object after it is
 * built. toJson writes all three keys in a fixed order through the same adapters.
 */
package io.xyb.dataonboarding.addaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PossibleAdditionalAccountsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PossibleAdditionalAccountsResponse>() {
  public override fun fromJson(reader: JsonReader): PossibleAdditionalAccountsResponse {
    var additionalAccounts: List<PossibleAdditionalAccount>? = null
    var message: Int? = null
    var status: String? = null
    // The _set flags tell an absent key apart from an explicit null, so only keys actually present
    // overwrite the existing message and status values.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key, so the branch
      // numbers must follow the order in options.
      when (reader.selectName(options)) {
        // A null list fails here, and a missing key fails after the loop.
        0 ->
          additionalAccounts =
              listOfPossibleAdditionalAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalAccounts",
                  "additional_accounts", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown keys are skipped along with their whole value, so the reader stays lined up on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PossibleAdditionalAccountsResponse(
        additionalAccounts = additionalAccounts ?: throw Util.missingProperty("additionalAccounts",
            "additional_accounts", reader)
    )
    // For example, {"additional_accounts": [], "message": null} sets message to null but leaves
    // status untouched.
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  private val options: JsonReader.Options = JsonReader.Options.of("additional_accounts", "message", "status")

  private val listOfPossibleAdditionalAccountAdapter: JsonAdapter<List<PossibleAdditionalAccount>> =
      moshi.adapter<List<PossibleAdditionalAccount>>(
      Types.newParameterizedType(List::class.java, PossibleAdditionalAccount::class.java), emptySet(),
      "additionalAccounts")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "status")

  public override fun toJson(writer: JsonWriter,
      value_: PossibleAdditionalAccountsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additional_accounts")
    listOfPossibleAdditionalAccountAdapter.toJson(writer, value_.additionalAccounts)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("PossibleAdditionalAccountsResponse").append(')')
  }
}
