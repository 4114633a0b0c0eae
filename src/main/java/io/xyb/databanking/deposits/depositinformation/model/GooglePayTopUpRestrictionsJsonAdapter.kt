/*
 * Converts GooglePayTopUpRestrictions to and from a JSON object with snake_case keys using Moshi.
 * The constructor resolves one delegate adapter per value type from the Moshi instance, and
 * fromJson and toJson route each field through its delegate. Every field is nullable, so a missing
 * key or an explicit JSON null both yield null in the result. Unknown keys are skipped, so extra
 * members in a payload do not stop parsing.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.xyb.datacommon.sharedmodels.MonetaryAmount

public class GooglePayTopUpRestrictionsJsonAdapter(moshi: Moshi) :
  JsonAdapter<GooglePayTopUpRestrictions>() {
  /**
   * The position of each key sets the index that selectName returns in fromJson, so adding or
   * reordering a key means updating the when branches to match. For example, "country_code" yields
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gpay_accessible",
      "allow_prepaid_cards", "allowed_card_auth_methods", "allowed_card_networks", "country_code",
      "placeholder_amount")

  /**
   * One adapter serves both gpay_accessible and allow_prepaid_cards. Asking for the boxed Boolean
   * type lets a JSON null decode to null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "gpayAccessible")

  /**
   * A single List<String> adapter, built from a parameterized type, decodes both card lists, so
   * each element must be a JSON string.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "allowedCardAuthMethods")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "countryCode")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "placeholderAmount")

  public override fun fromJson(reader: JsonReader): GooglePayTopUpRestrictions {
    // Every local starts as null, so a key absent from the input leaves that property null. No key
    // is required.
    var gpayAccessible: Boolean? = null
    var allowPrepaidCards: Boolean? = null
    var allowedCardAuthMethods: List<String>? = null
    var allowedCardNetworks: List<String>? = null
    var countryCode: String? = null
    var placeholderAmount: MonetaryAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gpayAccessible = nullableBooleanAdapter.fromJson(reader)
        1 -> allowPrepaidCards = nullableBooleanAdapter.fromJson(reader)
        2 -> allowedCardAuthMethods = nullableListOfStringAdapter.fromJson(reader)
        3 -> allowedCardNetworks = nullableListOfStringAdapter.fromJson(reader)
        4 -> countryCode = nullableStringAdapter.fromJson(reader)
        5 -> placeholderAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested objects and arrays. A known key that
          // is repeated is read each time, and its last value wins.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader ends positioned just after this object for the
    // caller.
    reader.endObject()
    return GooglePayTopUpRestrictions(
        gpayAccessible = gpayAccessible,
        allowPrepaidCards = allowPrepaidCards,
        allowedCardAuthMethods = allowedCardAuthMethods,
        allowedCardNetworks = allowedCardNetworks,
        countryCode = countryCode,
        placeholderAmount = placeholderAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GooglePayTopUpRestrictions?) {
    // Only a null object is rejected. Null fields inside a non-null value pass through to the
    // nullable delegates.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always named. With JsonWriter's default serializeNulls off, a null field's name
    // is dropped rather than written as null.
    writer.beginObject()
    writer.name("gpay_accessible")
    nullableBooleanAdapter.toJson(writer, value_.gpayAccessible)
    writer.name("allow_prepaid_cards")
    nullableBooleanAdapter.toJson(writer, value_.allowPrepaidCards)
    writer.name("allowed_card_auth_methods")
    nullableListOfStringAdapter.toJson(writer, value_.allowedCardAuthMethods)
    writer.name("allowed_card_networks")
    nullableListOfStringAdapter.toJson(writer, value_.allowedCardNetworks)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("placeholder_amount")
    nullableMonetaryAmountAdapter.toJson(writer, value_.placeholderAmount)
    writer.endObject()
  }

  /**
   * The capacity of 48 is exactly the length of the built text: 21 characters for
   * "GeneratedJsonAdapter(", 26 for the type name and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GooglePayTopUpRestrictions")
      append(')')
    }
}
