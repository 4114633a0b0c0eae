/*
 * Converts between JSON objects and PaymentsRequest values with Moshi, mapping snake_case keys
 * onto the class's properties. fromJson reads the object once, matching each key against the
 * options table and keeping its value in a local variable. It then builds the object from the
 * three required values and the two optional ones, and sets the reference property afterwards only
 * if its key appeared. toJson writes all six keys back in a fixed order, and the Moshi instance is
 * used only at construction to get the delegate adapters.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentsRequest>() {
  /**
   * The order of these keys fixes the index that selectName returns, so account_number is 0 and
   * the last key is 5; adding or reordering keys means changing the when branches in fromJson to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "include_created_before", "timezone", "created", "modified_after", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "includeCreatedBefore")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timezone")

  /**
   * One nullable adapter serves created, modified_after and the reference key, so any of the three
   * may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "created")

  override fun fromJson(reader: JsonReader): PaymentsRequest {
    var accountNumber: String? = null
    var includeCreatedBefore: Boolean? = null
    var timezone: Long? = null
    var created: String? = null
    var modifiedAfter: String? = null
    var quaritecReference: String? = null
    // This flag tells an absent key apart from a key sent as null: if the key is absent, the
    // property keeps what the constructor gave it, and an explicit null still overwrites it with
    // null.
    var quaritecReferenceSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present but null fails here with unexpectedNull, before the
        // missing-property checks at the end.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> includeCreatedBefore = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("includeCreatedBefore", "include_created_before", reader)
        2 -> timezone = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timezone", "timezone", reader)
        3 -> created = nullableStringAdapter.fromJson(reader)
        4 -> modifiedAfter = nullableStringAdapter.fromJson(reader)
        5 -> {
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
    // A required local that is still null means its key never appeared, so construction fails with
    // missingProperty; a repeated key keeps its last value because each match overwrites the
    // local.
    return PaymentsRequest(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader),
        includeCreatedBefore = includeCreatedBefore ?: throw
            Util.missingProperty("includeCreatedBefore", "include_created_before", reader),
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        created = created,
        modifiedAfter = modifiedAfter
    ).also {
      if (quaritecReferenceSet) it.quaritecReference = quaritecReference
    }
  }

  /**
   * A null value is rejected, so callers that need to write null must use nullSafe(); every key is
   * written, and whether null values show up depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PaymentsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("include_created_before")
    booleanAdapter.toJson(writer, value.includeCreatedBefore)
    writer.name("timezone")
    longAdapter.toJson(writer, value.timezone)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value.created)
    writer.name("modified_after")
    nullableStringAdapter.toJson(writer, value.modifiedAfter)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the label: 21 characters of prefix, 15 for the class
   * name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PaymentsRequest").append(')')
    }
}
