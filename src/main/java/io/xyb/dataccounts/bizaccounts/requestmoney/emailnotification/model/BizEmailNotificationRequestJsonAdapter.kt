/*
 * Reads and writes BizEmailNotificationRequest as JSON with Moshi. fromJson collects each key into
 * a local and tracks in a bit mask which defaulted constructor parameters were present. It then
 * either calls the constructor directly or, when reason is missing, a reflective constructor that
 * applies the Kotlin default. The nullable reference is not a constructor parameter, so it is
 * assigned afterwards, and only if its key appeared. toJson writes all five keys in a fixed order,
 * with the nested contacts going through the list adapter.
 */
package io.xyb.dataccounts.bizaccounts.requestmoney.emailnotification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BizEmailNotificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BizEmailNotificationRequest>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("BizEmailNotificationRequest").append(')') }

  /**
   * The indexes 0 to 4 that selectName returns follow this order; the last key is read into the
   * reference property, which is set after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "account_number",
      "request_type", "contact_list", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  /**
   * Built from a parameterized List type, so each element is decoded with the adapter Moshi
   * resolves for BizRequestMoneyContactRequest.
   */
  private val listOfBizRequestMoneyContactRequestAdapter: JsonAdapter<List<BizRequestMoneyContactRequest>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      BizRequestMoneyContactRequest::class.java), emptySet(), "contactList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  /**
   * Caches the reflective defaults constructor, which is looked up only the first time it is
   * needed; Volatile makes the cached value visible to other threads, and two threads racing only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BizEmailNotificationRequest>? = null

  public override fun fromJson(reader: JsonReader): BizEmailNotificationRequest {
    var reason: String? = null
    var accountNumber: String? = null
    var requestType: String? = null
    var contactList: List<BizRequestMoneyContactRequest>? = null
    var quaritecReference: String? = null
    var quaritecReference_set = false
    // Bit 0 stands for reason and starts set, meaning use the default; -1 has every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            reason = stringAdapter.fromJson(reader)
            if (reason == null) {
              throw Util.unexpectedNull("reason", "reason", reader)
            }
            // Clear the bit of the defaulted "reason" parameter.
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            accountNumber = stringAdapter.fromJson(reader)
            if (accountNumber == null) {
              throw Util.unexpectedNull("accountNumber", "account_number", reader)
            }
          }
        2 -> {
            requestType = stringAdapter.fromJson(reader)
            if (requestType == null) {
              throw Util.unexpectedNull("requestType", "request_type", reader)
            }
          }
        3 -> {
            contactList = listOfBizRequestMoneyContactRequestAdapter.fromJson(reader)
            if (contactList == null) {
              throw Util.unexpectedNull("contactList", "contact_list", reader)
            }
          }
        4 -> {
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
    val result: BizEmailNotificationRequest
    // Example: JSON that has reason clears bit 0, so mask0 goes from -1 to 0xfffffffe (-2) and
    // this branch runs; without reason, mask0 stays -1 and the else branch runs. The cast of
    // reason cannot fail here, because bit 0 is cleared only after the null check.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      result = BizEmailNotificationRequest(
          reason = reason as String,
          accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
          requestType = requestType ?: throw Util.missingProperty("requestType", "request_type", reader),
          contactList = contactList ?: throw Util.missingProperty("contactList", "contact_list", reader)
      )
    } else {
      // Missing defaulted parameters go through the synthetic defaults constructor.
      val localConstructorRef = constructorRef
          ?: BizEmailNotificationRequest::class.java.getDeclaredConstructor(java.lang.String::class.java,
          java.lang.String::class.java, java.lang.String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The extra Int and the null marker match the signature Kotlin gives the defaults
      // constructor. With bit 0 set in mask0, it ignores the null reason and uses the empty-string
      // default. Required fields still throw missingProperty before the call.
      result = localConstructorRef.newInstance(
          reason,
          accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
          requestType ?: throw Util.missingProperty("requestType", "request_type", reader),
          contactList ?: throw Util.missingProperty("contactList", "contact_list", reader),
          mask0,
          /* DEFAULT_CONSTRUCTOR_MARKER */ null
      )
    }
    // Skipped when the key was absent, so the property keeps its initial value instead of being
    // overwritten with null.
    if (quaritecReference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  /**
   * Writes every key even when a value is null; whether null entries appear in the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: BizEmailNotificationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("account_number")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("request_type")
    stringAdapter.toJson(writer, value_.requestType)
    writer.name("contact_list")
    listOfBizRequestMoneyContactRequestAdapter.toJson(writer, value_.contactList)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
