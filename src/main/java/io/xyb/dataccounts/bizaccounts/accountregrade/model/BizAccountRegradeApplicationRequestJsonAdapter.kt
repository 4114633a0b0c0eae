/*
 * Converts a regrade application request to and from JSON with Moshi's streaming reader and
 * writer. fromJson collects each key into a local variable through one options table, builds the
 * data class, and only then sets the optional reference field inherited from Request. The four
 * constructor fields are required and non-null, while the reference may be absent or null.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class BizAccountRegradeApplicationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BizAccountRegradeApplicationRequest>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 4 must keep the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "new_limit", "annual_turnover", "reason", "quaritec_reference")

  /**
   * accountNumber and reason share this adapter, just as newLimit and annualTurnover share
   * monetaryAmountAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "accountNumber")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter<MonetaryAmount>(MonetaryAmount::class.java,
      kotlin.collections.emptySet(), "newLimit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      kotlin.collections.emptySet(), "quaritecReference")

  /**
   * 57 is the exact length: 21 characters for the prefix, 35 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("BizAccountRegradeApplicationRequest")
      append(')')
  }

  override fun fromJson(reader: JsonReader): BizAccountRegradeApplicationRequest {
      var accountNumber: String? = null
      var newLimit: MonetaryAmount? = null
      var annualTurnover: MonetaryAmount? = null
      var reason: String? = null
      var quaritecReference: String? = null
      // This flag records whether the key appeared, because a null local cannot tell an explicit
      // JSON null from a missing key.
      var quaritecReference_isSet = false
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // A repeated key overwrites the earlier value, so the last one wins; an explicit
              // null for a required field throws at once.
              0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                  "account_number", reader)
              1 -> newLimit = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newLimit",
                  "new_limit", reader)
              2 -> annualTurnover = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annualTurnover",
                  "annual_turnover", reader)
              3 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
              4 -> {
                  quaritecReference = nullableStringAdapter.fromJson(reader)
                  quaritecReference_isSet = true
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A required local that is still null here means its key never appeared, so missingProperty
      // throws instead of building a partial object.
      var result = BizAccountRegradeApplicationRequest(
          accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
          newLimit = newLimit ?: throw Util.missingProperty("newLimit", "new_limit", reader),
          annualTurnover = annualTurnover ?: throw Util.missingProperty("annualTurnover", "annual_turnover", reader),
          reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
      )
      // The reference is overwritten only when its key was present, so a missing key keeps the
      // default from Request, while an explicit null clears it.
      if (quaritecReference_isSet) {
          result.quaritecReference = quaritecReference
      }
      return result
  }

  override fun toJson(writer: JsonWriter, value_: BizAccountRegradeApplicationRequest?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("account_number")
      stringAdapter.toJson(writer, value_.accountNumber)
      writer.name("new_limit")
      monetaryAmountAdapter.toJson(writer, value_.newLimit)
      writer.name("annual_turnover")
      monetaryAmountAdapter.toJson(writer, value_.annualTurnover)
      writer.name("reason")
      stringAdapter.toJson(writer, value_.reason)
      // This key is always written; whether a null value shows in the output depends on the
      // writer's serializeNulls setting.
      writer.name("quaritec_reference")
      nullableStringAdapter.toJson(writer, value_.quaritecReference)
      writer.endObject()
  }
}
