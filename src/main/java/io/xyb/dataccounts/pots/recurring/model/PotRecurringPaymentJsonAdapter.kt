/*
 * Reads and writes PotRecurringPayment as a JSON object by hand, using one Moshi adapter per value
 * type. The adapters are resolved once from the Moshi instance at construction and reused on every
 * call. fromJson matches each key against the options table, skips unknown keys and builds the
 * object after the closing brace. toJson writes all sixteen keys in a fixed order.
 */
package io.xyb.dataccounts.pots.recurring.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import java.util.Date
import domain.Frequency
import domain.RecurringPayment

class PotRecurringPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PotRecurringPayment>() {
  /**
   * A name's position in this list is the number matched in fromJson's when, so inserting or
   * reordering a name shifts every later branch. A key that is not listed falls to the -1 branch
   * and is dropped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recurring_payment_id",
      "contact_account_id", "previous_payment_failure_reason", "next_payment_warning",
      "conversion_type", "amount", "frequency", "first_payment_date", "next_payment_date",
      "date_cancelled", "reference", "email", "status", "payments_made", "total_paid",
      "stop_payment_date")

  /**
   * Serves both id fields. javaObjectType requests the boxed Long, so the adapter can carry null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "recurringPaymentId")

  /**
   * Serves both previousPaymentFailReason and nextPaymentWarning, which share the PaymentIssue
   * type.
   */
  private val nullableAlertStatusTypeAdapter: JsonAdapter<RecurringPayment.PaymentIssue?> =
      moshi.adapter(RecurringPayment.PaymentIssue::class.java, emptySet(),
      "previousPaymentFailReason")

  /**
   * One String adapter covers conversionType, dateCancelled, reference and email. dateCancelled is
   * therefore kept as text, not parsed like the other dates.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "conversionType")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableFrequencyTypeAdapter: JsonAdapter<Frequency?> =
      moshi.adapter(Frequency::class.java, emptySet(), "frequency")

  /**
   * Covers all three Date fields. How they are parsed depends on the Date adapter registered with
   * the Moshi instance passed in.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "firstPaymentDate")

  private val nullablePaymentStatusTypeAdapter: JsonAdapter<RecurringPayment.RecurringStatus?> =
      moshi.adapter(RecurringPayment.RecurringStatus::class.java, emptySet(), "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "paymentsMade")

  /**
   * A capacity of 41 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 19 for
   * "PotRecurringPayment" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PotRecurringPayment").append(')') }

  /**
   * Each local starts as null, so any key missing from the input leaves that field null in the
   * result. If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): PotRecurringPayment {
    var recurringPaymentId: Long? = null
    var contactAccountId: Long? = null
    var previousPaymentFailReason: RecurringPayment.PaymentIssue? = null
    var nextPaymentWarning: RecurringPayment.PaymentIssue? = null
    var conversionType: String? = null
    var amount: BigDecimal? = null
    var frequency: Frequency? = null
    var firstPaymentDate: Date? = null
    var nextPaymentDate: Date? = null
    var dateCancelled: String? = null
    var reference: String? = null
    var email: String? = null
	  var status: RecurringPayment.RecurringStatus? = null
    var paymentsMade: Int? = null
    var totalPaid: BigDecimal? = null
    var stopPaymentDate: Date? = null

    // beginObject throws if the next token is not an object, so an array or a bare value fails
    // here before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, for example 5 for amount, or -1 when the
      // key is not listed.
      when (reader.selectName(options)) {
        0 -> recurringPaymentId = nullableLongAdapter.fromJson(reader)
        1 -> contactAccountId = nullableLongAdapter.fromJson(reader)
        2 -> previousPaymentFailReason = nullableAlertStatusTypeAdapter.fromJson(reader)
        3 -> nextPaymentWarning = nullableAlertStatusTypeAdapter.fromJson(reader)
        4 -> conversionType = nullableStringAdapter.fromJson(reader)
        5 -> amount = nullableBigDecimalAdapter.fromJson(reader)
        6 -> frequency = nullableFrequencyTypeAdapter.fromJson(reader)
        7 -> firstPaymentDate = nullableDateAdapter.fromJson(reader)
        8 -> nextPaymentDate = nullableDateAdapter.fromJson(reader)
        9 -> dateCancelled = nullableStringAdapter.fromJson(reader)
        10 -> reference = nullableStringAdapter.fromJson(reader)
        11 -> email = nullableStringAdapter.fromJson(reader)
        12 -> status = nullablePaymentStatusTypeAdapter.fromJson(reader)
        13 -> paymentsMade = nullableIntAdapter.fromJson(reader)
        14 -> totalPaid = nullableBigDecimalAdapter.fromJson(reader)
        15 -> stopPaymentDate = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects included, so an unknown key never
          // stops the read.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The object is built only after the whole JSON object has been
    // read.
    reader.endObject()
    return PotRecurringPayment(
        recurringPaymentId = recurringPaymentId,
        contactAccountId = contactAccountId,
        previousPaymentFailReason = previousPaymentFailReason,
        nextPaymentWarning = nextPaymentWarning,
        conversionType = conversionType,
        amount = amount,
        frequency = frequency,
        firstPaymentDate = firstPaymentDate,
        nextPaymentDate = nextPaymentDate,
        dateCancelled = dateCancelled,
        reference = reference,
        email = email,
        status = status,
        paymentsMade = paymentsMade,
        totalPaid = totalPaid,
        stopPaymentDate = stopPaymentDate)
  }

  /**
   * A null top-level value is refused here, and the message points to nullSafe() as the way to
   * write one. Every field is then written through its own nullable adapter, in the same order as
   * the options list.
   */
  override fun toJson(writer: JsonWriter, value_: PotRecurringPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recurring_payment_id")
    nullableLongAdapter.toJson(writer, value_.recurringPaymentId)
    writer.name("contact_account_id")
    nullableLongAdapter.toJson(writer, value_.contactAccountId)
    writer.name("previous_payment_failure_reason")
    nullableAlertStatusTypeAdapter.toJson(writer, value_.previousPaymentFailReason)
    writer.name("next_payment_warning")
    nullableAlertStatusTypeAdapter.toJson(writer, value_.nextPaymentWarning)
    writer.name("conversion_type")
    nullableStringAdapter.toJson(writer, value_.conversionType)
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("frequency")
    nullableFrequencyTypeAdapter.toJson(writer, value_.frequency)
    writer.name("first_payment_date")
	  nullableDateAdapter.toJson(writer, value_.firstPaymentDate)
    writer.name("next_payment_date")
	  nullableDateAdapter.toJson(writer, value_.nextPaymentDate)
    writer.name("date_cancelled")
    nullableStringAdapter.toJson(writer, value_.dateCancelled)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("status")
    nullablePaymentStatusTypeAdapter.toJson(writer, value_.status)
    writer.name("payments_made")
    nullableIntAdapter.toJson(writer, value_.paymentsMade)
    writer.name("total_paid")
    nullableBigDecimalAdapter.toJson(writer, value_.totalPaid)
    writer.name("stop_payment_date")
    nullableDateAdapter.toJson(writer, value_.stopPaymentDate)
    writer.endObject()
  }
}
