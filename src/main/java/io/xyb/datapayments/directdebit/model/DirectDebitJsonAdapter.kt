/*
 * Converts DirectDebit objects to and from JSON objects whose keys are snake_case names. The
 * per-type adapters are fetched from Moshi once, at construction, and shared by both directions.
 * fromJson matches each key to an index in options and reads it with the matching typed adapter.
 * It then builds the result through the primary constructor when every key was present, or else
 * through a reflective default-argument constructor that is looked up once and cached in
 * constructorRef. toJson writes all fourteen keys in a fixed order.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Date

class DirectDebitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DirectDebit>() {
  /**
   * Each name's position here is the index that selectName returns, so the branches in fromJson
   * must keep the same order as this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direct_debit_id",
      "reference", "payee_name", "quaritec_reference", "account_number", "direct_debit_status",
      "amount", "currency", "due_date", "paid_count", "first_payment_date", "last_payment_amount",
      "last_payment_date", "total_paid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "directDebitId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reference")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "dueDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "paidCount")

  /**
   * Caches the reflective constructor across calls. If two threads race, both perform the same
   * lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DirectDebit>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DirectDebit").append(')') }

  /**
   * Keys may come in any order. A repeated key overwrites the earlier value, and an unknown key is
   * skipped without error.
   */
  override fun fromJson(reader: JsonReader): DirectDebit {
    var directDebitId: String? = null
    var reference: String? = null
    var payeeName: String? = null
    var quaritecReference: String? = null
    var accountNumber: String? = null
    var directDebitStatus: String? = null
    var amount: BigDecimal? = null
    var currency: String? = null
    var dueDate: Date? = null
    // This starts at 0 rather than null because the reflective path must pass a non-null value for
    // the primitive int parameter even when paid_count is absent.
    var paidCount: Int? = 0
    var firstPaymentDate: Date? = null
    var lastPaymentAmount: BigDecimal? = null
    var lastPaymentDate: Date? = null
    var totalPaid: BigDecimal? = null
    // Every bit starts set. Reading the optional property at index i clears bit i, for example
    // reference at index 1 ANDs with 0xfffffffd. Bit 0 (direct_debit_id) and bits 14 to 31 are
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the required id fails here at once, before the object is finished.
        0 -> directDebitId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("directDebitId", "direct_debit_id", reader)
        1 -> {
          reference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          payeeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          accountNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          directDebitStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          amount = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          dueDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          paidCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidCount",
              "paid_count", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          firstPaymentDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          lastPaymentAmount = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          lastPaymentDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          totalPaid = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals the mask only when all thirteen optional keys were read, so that no Kotlin
    // defaults are needed. If any optional key is missing, its bit stays set and control goes to
    // the reflective path.
    if (mask0 == 0xffffc001.toInt()) {
      return DirectDebit(
          directDebitId = directDebitId ?: throw Util.missingProperty("directDebitId",
              "direct_debit_id", reader),
          reference = reference,
          payeeName = payeeName,
          quaritecReference = quaritecReference,
          accountNumber = accountNumber,
          directDebitStatus = directDebitStatus,
          amount = amount,
          currency = currency,
          dueDate = dueDate,
          paidCount = paidCount!!,
          firstPaymentDate = firstPaymentDate,
          lastPaymentAmount = lastPaymentAmount,
          lastPaymentDate = lastPaymentDate,
          totalPaid = totalPaid
      )
    } else {
      // This looks up Kotlin's synthetic constructor, which takes the fourteen property types
      // followed by an Int bit mask and a marker. Set bits in the mask tell it which parameters to
      // replace with their declared defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DirectDebit> =
          this.constructorRef ?: DirectDebit::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, BigDecimal::class.java, String::class.java, Date::class.java,
              Int::class.javaPrimitiveType, Date::class.java, BigDecimal::class.java, Date::class.java,
              BigDecimal::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The missing-id check still applies on this path, and the mask passes on which values to
      // ignore.
      return localConstructor.newInstance(
          directDebitId ?: throw Util.missingProperty("directDebitId", "direct_debit_id", reader),
          reference,
          payeeName,
          quaritecReference,
          accountNumber,
          directDebitStatus,
          amount,
          currency,
          dueDate,
          paidCount,
          firstPaymentDate,
          lastPaymentAmount,
          lastPaymentDate,
          totalPaid,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected rather than written as a JSON null. Nullable properties go through
   * the nullable adapters, so a null field is handed to the writer as null.
   */
  override fun toJson(writer: JsonWriter, value: DirectDebit?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direct_debit_id")
    stringAdapter.toJson(writer, value.directDebitId)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value.reference)
    writer.name("payee_name")
    nullableStringAdapter.toJson(writer, value.payeeName)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.name("account_number")
    nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.name("direct_debit_status")
    nullableStringAdapter.toJson(writer, value.directDebitStatus)
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("due_date")
    nullableDateAdapter.toJson(writer, value.dueDate)
    writer.name("paid_count")
    intAdapter.toJson(writer, value.paidCount)
    writer.name("first_payment_date")
    nullableDateAdapter.toJson(writer, value.firstPaymentDate)
    writer.name("last_payment_amount")
    nullableBigDecimalAdapter.toJson(writer, value.lastPaymentAmount)
    writer.name("last_payment_date")
    nullableDateAdapter.toJson(writer, value.lastPaymentDate)
    writer.name("total_paid")
    nullableBigDecimalAdapter.toJson(writer, value.totalPaid)
    writer.endObject()
  }
}
