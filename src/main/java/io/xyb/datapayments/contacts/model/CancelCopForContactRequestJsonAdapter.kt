/*
 * Converts CancelCopForContactRequest to and from a JSON object with snake_case keys. Parsing
 * reads keys into nullable locals and tracks in a bitmask whether the defaulted parameter was
 * supplied. It then calls either the constructor directly or, through cached reflection, Kotlin's
 * default-argument constructor. The property at index 3 is not a constructor parameter, so it is
 * assigned afterwards, and only if its key appeared. Writing always emits all four keys.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection")
class CancelCopForContactRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CancelCopForContactRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contact_id",
      "selected_account_number", "has_accepted_verification_result", "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "contactId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "selectedAccountNumber")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasAcceptedVerificationResult")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  @Volatile
  private var constructorRef: Constructor<CancelCopForContactRequest>? = null

  override fun fromJson(reader: JsonReader): CancelCopForContactRequest {
    var contactId: Long? = null
    var selectedAccountNumber: String? = null
    var hasAcceptedVerificationResult: Boolean? = false
    var quaritecReference: String? = null
    // Separates a missing key from a key that is present with a null value. An explicit null
    // overwrites the property, while a missing key leaves it untouched.
    var quaritecReferenceSet = false
    reader.beginObject()
    // Every bit starts set, which means "use the default". Only bit 2 matters here, because
    // hasAcceptedVerificationResult is the third constructor parameter and the only one with a
    // default.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws at once and is never stored.
          contactId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
              "contact_id", reader)
        }
        1 -> {
          selectedAccountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "selectedAccountNumber", "selected_account_number", reader)
        }
        2 -> {
          hasAcceptedVerificationResult = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasAcceptedVerificationResult",
              "has_accepted_verification_result", reader)
          // Clears bit 2 (value 4): -1 and 0xfffffffb gives 0xfffffffb, which records that the
          // parsed value must be used instead of the default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with contact_id 5 and a selected_account_number but no flag leaves mask at
    // -1. The else branch then runs, and the default-argument constructor substitutes false.
    val result = if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CancelCopForContactRequest(
          contactId = contactId ?: throw Util.missingProperty("contactId", "contact_id", reader),
          selectedAccountNumber = selectedAccountNumber ?: throw Util.missingProperty(
              "selectedAccountNumber", "selected_account_number", reader),
          hasAcceptedVerificationResult = hasAcceptedVerificationResult!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, because some parameters have defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CancelCopForContactRequest> = this.constructorRef
          ?: CancelCopForContactRequest::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which arguments to replace with defaults, and the trailing
      // null fills its marker parameter. A missing required key throws before the call is made.
      localConstructor.newInstance(
          contactId ?: throw Util.missingProperty("contactId", "contact_id", reader),
          selectedAccountNumber ?: throw Util.missingProperty("selectedAccountNumber",
              "selected_account_number", reader),
          hasAcceptedVerificationResult,
          mask,
          null)
    }
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CancelCopForContactRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact_id")
    longAdapter.toJson(writer, value.contactId)
    writer.name("selected_account_number")
    stringAdapter.toJson(writer, value.selectedAccountNumber)
    writer.name("has_accepted_verification_result")
    booleanAdapter.toJson(writer, value.hasAcceptedVerificationResult)
    // This property is written even when it is null, subject to the writer's serializeNulls
    // setting.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String {
    // 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the parenthesis.
    return buildString(48) {
      append("GeneratedJsonAdapter(").append("CancelCopForContactRequest").append(')')
    }
  }
}
