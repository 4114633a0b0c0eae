/*
 * Converts CreateConsentsAccountAccessRequest to and from JSON with Moshi. fromJson matches keys
 * by their index in options. It delegates the account_map array to Moshi's list adapter, which
 * uses the ConsentsAccountMap adapter for each element. session_id and approved_accounts must be
 * present and non-null, while account_map may be null or missing and then stays null.
 * quaritecReference is assigned after construction only when its key appeared.
 */
package io.xyb.dataccounts.openbanking.aisaccount.createconsent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CreateConsentsAccountAccessRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateConsentsAccountAccessRequest>() {

  /**
   * Order must match the when branches in fromJson: index 2 is account_map and index 3 is
   * quaritec_reference.
   */
  private val options: JsonReader.Options = JsonReader.Options
  	  .of("session_id", "approved_accounts", "account_map", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "sessionId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "approvedAccounts")

  /**
   * Moshi resolves this List<ConsentsAccountMap> type to a list adapter that wraps the adapter
   * registered for ConsentsAccountMap.
   */
  private val nullableListOfConsentsAccountMapAdapter:
      JsonAdapter<List<ConsentsAccountMap>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConsentsAccountMap::class.java),
      emptySet(), "accountMap")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): CreateConsentsAccountAccessRequest {
    var sessionId: String? = null
    var approvedAccounts: List<String>? = null
    var accountMap: List<ConsentsAccountMap>? = null
    var quaritecReference: String? = null
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sessionId =
            stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sessionId", "session_id", reader)
        1 -> approvedAccounts =
            listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("approvedAccounts", "approved_accounts", reader)
        // There is no null check here: an explicit null and an absent key both give accountMap
        // null, which the constructor accepts.
        2 -> accountMap = nullableListOfConsentsAccountMapAdapter.fromJson(reader)
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown structured fields are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateConsentsAccountAccessRequest(
        sessionId = sessionId ?:
            throw Util.missingProperty("sessionId", "session_id", reader),
        approvedAccounts = approvedAccounts ?:
            throw Util.missingProperty("approvedAccounts", "approved_accounts", reader),
        accountMap = accountMap
    ).apply {
      // Skipping the assignment when the key was absent leaves the property as construction left
      // it, rather than forcing it to null.
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateConsentsAccountAccessRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("approved_accounts")
    listOfStringAdapter.toJson(writer, value_.approvedAccounts)
    writer.name("account_map")
    // Each element goes through the ConsentsAccountMap adapter and is written as a nested object
    // inside the array.
    nullableListOfConsentsAccountMapAdapter.toJson(writer, value_.accountMap)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CreateConsentsAccountAccessRequest").append(')')
    }
}
