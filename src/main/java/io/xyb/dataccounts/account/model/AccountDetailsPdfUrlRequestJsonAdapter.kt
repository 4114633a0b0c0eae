/*
 * Reads and writes AccountDetailsPdfUrlRequest. The required account number goes through the
 * constructor, while quaritecReference, which isn't a constructor parameter, is assigned after
 * construction.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountDetailsPdfUrlRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AccountDetailsPdfUrlRequest>() {
  /**
   * Both names share one Options, so selectName returns 0 for the account number and 1 for
   * quaritecReference, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("AccountDetailsPdfUrlRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AccountDetailsPdfUrlRequest {
    var accountNumber: String? = null
    var quaritecReference: String? = null
    // Tells a key that was absent apart from one sent as null, so only a present key overwrites
    // the value the object already holds.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the required number fails here with unexpectedNull; a missing
        // key fails later with missingProperty.
        0 -> accountNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> {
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
    return AccountDetailsPdfUrlRequest(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
        "account_number", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  /**
   * quaritecReference is always written, as a JSON null when it holds no value.
   */
  override fun toJson(writer: JsonWriter, value_: AccountDetailsPdfUrlRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
