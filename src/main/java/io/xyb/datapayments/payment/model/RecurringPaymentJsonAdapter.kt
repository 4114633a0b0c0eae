/*
 * Converts a recurring-payment JSON object to and from RecurringPayment, mapping each of eighteen
 * snake_case keys to a nullable property. Reading matches each key against the options table by
 * index and passes its value to a delegate adapter for that key's type. Writing emits the same
 * keys in the same order through the same delegates. Delegates are shared by type, so one String
 * adapter serves five keys and one Date adapter serves three. All delegates are resolved once in
 * the constructor, and the adapter is then reused for every read and write.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import recurringpayment.PaymentFrequency
import recurringpayment.RecurringPaymentEntity.PaymentIssue
import recurringpayment.RecurringPaymentEntity.RecurringPaymentStatus
import java.math.BigDecimal
import java.util.Date

class RecurringPaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecurringPayment>() {
  /**
   * A key's position in this list is the index selectName returns, and the when branches in
   * fromJson rely on it. Inserting a key before "amount" would move amount from 6 to 7 and send it
   * to the frequency adapter unless every later branch is renumbered.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "recurring_payment_id",
          "contact_account_id",
          "previous_payment_failure_reason",
          "next_payment_warning",
          "conversion_type",
          "account_currency",
          "amount",
          "frequency",
          "first_payment_date",
          "next_payment_date",
          "date_cancelled",
          "reference",
          "email",
          "status",
          "payments_made",
          "payment_type",
          "total_paid",
          "stop_payment_date",
      )

  /**
   * javaObjectType asks for the boxed java.lang.Long rather than the primitive long, which matches
   * the Long? property type. The name passed only labels the lookup, which is why this same
   * adapter also serves contact_account_id.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "recurringPaymentId")

  private val nullableAlertStatusAdapter: JsonAdapter<PaymentIssue?> =
      moshi.adapter(PaymentIssue::class.java, emptySet(), "previousPaymentFailReason")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "conversionType")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableFrequencyAdapter: JsonAdapter<PaymentFrequency?> =
      moshi.adapter(PaymentFrequency::class.java, emptySet(), "frequency")

  /**
   * Because the lookup happens here, a Moshi instance with no usable Date adapter fails when this
   * adapter is constructed, not on the first parse.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "firstPaymentDate")

  private val nullablePaymentStatusAdapter: JsonAdapter<RecurringPaymentStatus?> =
      moshi.adapter(RecurringPaymentStatus::class.java, emptySet(), "status")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentsMade")

  /**
   * Each local starts null and is overwritten only when its key appears. An empty object {}
   * therefore yields a RecurringPayment with every property null, and a repeated key keeps its
   * last value. Keys may arrive in any order.
   */
  override fun fromJson(reader: JsonReader): RecurringPayment {
    var recurringPaymentId: Long? = null
    var contactAccountId: Long? = null
    var previousPaymentFailReason: PaymentIssue? = null
    var nextPaymentWarning: PaymentIssue? = null
    var conversionType: String? = null
    var accountCurrency: String? = null
    var amount: BigDecimal? = null
    var frequency: PaymentFrequency? = null
    var firstPaymentDate: Date? = null
    var nextPaymentDate: Date? = null
    var dateCancelled: String? = null
    var reference: String? = null
    var email: String? = null
    var status: RecurringPaymentStatus? = null
    var paymentsMade: Int? = null
    var paymentType: String? = null
    var totalPaid: BigDecimal? = null
    var stopPaymentDate: Date? = null
    // Fails with a JsonDataException if the next token is not the start of an object, for example
    // an array or a bare null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recurringPaymentId = nullableLongAdapter.fromJson(reader)
        1 -> contactAccountId = nullableLongAdapter.fromJson(reader)
        2 -> previousPaymentFailReason = nullableAlertStatusAdapter.fromJson(reader)
        3 -> nextPaymentWarning = nullableAlertStatusAdapter.fromJson(reader)
        4 -> conversionType = nullableStringAdapter.fromJson(reader)
        5 -> accountCurrency = nullableStringAdapter.fromJson(reader)
        6 -> amount = nullableBigDecimalAdapter.fromJson(reader)
        7 -> frequency = nullableFrequencyAdapter.fromJson(reader)
        8 -> firstPaymentDate = nullableDateAdapter.fromJson(reader)
        9 -> nextPaymentDate = nullableDateAdapter.fromJson(reader)
        // date_cancelled is read as plain text through the String adapter, unlike the three
        // Date-typed fields, so its value is passed through without date parsing.
        10 -> dateCancelled = nullableStringAdapter.fromJson(reader)
        11 -> reference = nullableStringAdapter.fromJson(reader)
        12 -> email = nullableStringAdapter.fromJson(reader)
        13 -> status = nullablePaymentStatusAdapter.fromJson(reader)
        14 -> paymentsMade = nullableIntAdapter.fromJson(reader)
        15 -> paymentType = nullableStringAdapter.fromJson(reader)
        16 -> totalPaid = nullableBigDecimalAdapter.fromJson(reader)
        17 -> stopPaymentDate = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Once skipName above has consumed the unmatched key, this discards its whole value,
          // including nested objects and arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The loop ends only when hasNext sees the closing brace, which this call then consumes.
    reader.endObject()
    return RecurringPayment(
        recurringPaymentId = recurringPaymentId,
        contactAccountId = contactAccountId,
        previousPaymentFailReason = previousPaymentFailReason,
        nextPaymentWarning = nextPaymentWarning,
        conversionType = conversionType,
        accountCurrency = accountCurrency,
        amount = amount,
        frequency = frequency,
        firstPaymentDate = firstPaymentDate,
        nextPaymentDate = nextPaymentDate,
        dateCancelled = dateCancelled,
        reference = reference,
        email = email,
        status = status,
        paymentsMade = paymentsMade,
        paymentType = paymentType,
        totalPaid = totalPaid,
        stopPaymentDate = stopPaymentDate,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecurringPayment?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    // Every key is always written, in the same order as options. A null property becomes a null
    // value, which the writer drops together with its name unless its serializeNulls flag is set.
    writer.beginObject()
    writer.name("recurring_payment_id")
    nullableLongAdapter.toJson(writer, value_.recurringPaymentId)

    writer.name("contact_account_id")
    nullableLongAdapter.toJson(writer, value_.contactAccountId)

    writer.name("previous_payment_failure_reason")
    nullableAlertStatusAdapter.toJson(writer, value_.previousPaymentFailReason)

    writer.name("next_payment_warning")
    nullableAlertStatusAdapter.toJson(writer, value_.nextPaymentWarning)

    writer.name("conversion_type")
    nullableStringAdapter.toJson(writer, value_.conversionType)

    writer.name("account_currency")
    nullableStringAdapter.toJson(writer, value_.accountCurrency)

    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value_.amount)

    writer.name("frequency")
    nullableFrequencyAdapter.toJson(writer, value_.frequency)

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
    nullablePaymentStatusAdapter.toJson(writer, value_.status)

    writer.name("payments_made")
    nullableIntAdapter.toJson(writer, value_.paymentsMade)

    writer.name("payment_type")
    nullableStringAdapter.toJson(writer, value_.paymentType)

    writer.name("total_paid")
    nullableBigDecimalAdapter.toJson(writer, value_.totalPaid)

    writer.name("stop_payment_date")
    nullableDateAdapter.toJson(writer, value_.stopPaymentDate)

    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 16
   * for "RecurringPayment" and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("RecurringPayment")
    append(')')
  }
}
