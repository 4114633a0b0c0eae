/*
 * Converts an ExpandedTransactionRecurringPayment to and from JSON by hand with Moshi's streaming
 * reader and writer, one field at a time. All seventeen fields are nullable, so reading never
 * fails because a key is missing or null: the value just stays null. Five shared per-type adapters
 * are looked up once from the Moshi instance in the constructor. fromJson and toJson both handle
 * each JSON key through its matching adapter. Three Kotlin properties do not match their JSON keys
 * word for word: previous_payment_failure_reason goes to previousPaymentFailReason, payment_type
 * goes to paymentsType, and date_cancelled stays a raw String rather than a Date.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date

class ExpandedTransactionRecurringPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpandedTransactionRecurringPayment>() {
  /**
   * Position in this list is the index that selectName returns in fromJson, so reordering names
   * means renumbering the when branches to match. The options are pre-encoded once so that
   * matching a key does not allocate a new String for each field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recurring_payment_id",
      "contact_account_id", "amount", "conversion_type", "reference", "email", "frequency",
      "status", "previous_payment_failure_reason", "next_payment_warning", "first_payment_date",
      "next_payment_date", "stop_payment_date", "date_cancelled", "total_paid", "payments_made",
      "payment_type")

  /**
   * Each typed adapter serves every field of that type: this one reads both ids. The string given
   * as the last argument only labels the adapter in Moshi's error messages.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "recurringPaymentId")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "conversionType")

  /**
   * The Date conversion and its format come from whatever Date adapter is registered on the Moshi
   * passed in. It is used for three date fields, but not for date_cancelled.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "firstPaymentDate")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "paymentsMade")

  /**
   * Any key the JSON leaves out stays null. If a key appears twice, the later value overwrites the
   * earlier one. Keys may arrive in any order.
   */
  override fun fromJson(reader: JsonReader): ExpandedTransactionRecurringPayment {
    var recurringPaymentId: Long? = null
    var contactAccountId: Long? = null
    var amount: BigDecimal? = null
    var conversionType: String? = null
    var reference: String? = null
    var email: String? = null
    var frequency: String? = null
    var status: String? = null
    var previousPaymentFailureReason: String? = null
    var nextPaymentWarning: String? = null
    var firstPaymentDate: Date? = null
    var nextPaymentDate: Date? = null
    var stopPaymentDate: Date? = null
    var dateCancelled: String? = null
    var totalPaid: BigDecimal? = null
    var paymentsMade: Int? = null
    var paymentType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key. For example,
      // {"amount": 12.50, "extra": 1} fills amount through branch 2 and skips "extra".
      when (reader.selectName(options)) {
        0 -> {
          recurringPaymentId = nullableLongAdapter.fromJson(reader)
        }
        1 -> {
          contactAccountId = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          amount = nullableBigDecimalAdapter.fromJson(reader)
        }
        3 -> {
          conversionType = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          reference = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          frequency = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          status = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          previousPaymentFailureReason = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          nextPaymentWarning = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          firstPaymentDate = nullableDateAdapter.fromJson(reader)
        }
        11 -> {
          nextPaymentDate = nullableDateAdapter.fromJson(reader)
        }
        12 -> {
          stopPaymentDate = nullableDateAdapter.fromJson(reader)
        }
        13 -> {
          dateCancelled = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          totalPaid = nullableBigDecimalAdapter.fromJson(reader)
        }
        15 -> {
          paymentsMade = nullableIntAdapter.fromJson(reader)
        }
        16 -> {
          paymentType = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the
          // reader is left at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are mapped by named arguments, which is where the renamed properties get their JSON
    // values.
    return ExpandedTransactionRecurringPayment(
        recurringPaymentId = recurringPaymentId,
        contactAccountId = contactAccountId,
        amount = amount,
        conversionType = conversionType,
        reference = reference,
        email = email,
        frequency = frequency,
        status = status,
        previousPaymentFailReason = previousPaymentFailureReason,
        nextPaymentWarning = nextPaymentWarning,
        firstPaymentDate = firstPaymentDate,
        nextPaymentDate = nextPaymentDate,
        stopPaymentDate = stopPaymentDate,
        dateCancelled = dateCancelled,
        totalPaid = totalPaid,
        paymentsMade = paymentsMade,
        paymentsType = paymentType
    )
  }

  override fun toJson(writer: JsonWriter, value: ExpandedTransactionRecurringPayment?) {
    // A null top-level value is rejected here. Callers that need to write null must use the
    // nullSafe() wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, in a fixed order. For a null field, the writer's serializeNulls
    // setting decides whether the name and a JSON null appear at all.
    writer.beginObject()
    writer.name("recurring_payment_id")
    nullableLongAdapter.toJson(writer, value.recurringPaymentId)
    writer.name("contact_account_id")
    nullableLongAdapter.toJson(writer, value.contactAccountId)
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("conversion_type")
    nullableStringAdapter.toJson(writer, value.conversionType)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value.reference)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("frequency")
    nullableStringAdapter.toJson(writer, value.frequency)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("previous_payment_failure_reason")
    nullableStringAdapter.toJson(writer, value.previousPaymentFailReason)
    writer.name("next_payment_warning")
    nullableStringAdapter.toJson(writer, value.nextPaymentWarning)
    writer.name("first_payment_date")
    nullableDateAdapter.toJson(writer, value.firstPaymentDate)
    writer.name("next_payment_date")
    nullableDateAdapter.toJson(writer, value.nextPaymentDate)
    writer.name("stop_payment_date")
    nullableDateAdapter.toJson(writer, value.stopPaymentDate)
    writer.name("date_cancelled")
    nullableStringAdapter.toJson(writer, value.dateCancelled)
    writer.name("total_paid")
    nullableBigDecimalAdapter.toJson(writer, value.totalPaid)
    writer.name("payments_made")
    nullableIntAdapter.toJson(writer, value.paymentsMade)
    writer.name("payment_type")
    nullableStringAdapter.toJson(writer, value.paymentsType)
    writer.endObject()
  }

  /**
   * The buffer size 57 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 35 for
   * the type name and 1 for ")".
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("ExpandedTransactionRecurringPayment")
        .append(')')
  }
}
