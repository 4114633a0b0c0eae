/*
 * Moshi adapter for OfflineBalanceResponse. It covers the date, funds and payment constructor
 * properties, plus message and status, which are assigned after construction. fromJson clears one
 * bit of mask0 for each constructor key it sees. It then calls the primary constructor if all
 * three keys arrived, or else the reflected defaults constructor, which fills in the default of
 * each missing one. toJson writes all five names in the same order.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Date

class OfflineBalanceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfflineBalanceResponse>() {
  /**
   * The indices 0 to 4 from selectName follow this order. Date, funds and payment map to mask bits
   * 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "funds",
      "payment",
      "message",
      "status")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  private val nullableOfflineFundsAdapter: JsonAdapter<OfflineFunds?> =
      moshi.adapter(OfflineFunds::class.java, emptySet(), "funds")

  private val nullableOfflinePaymentAdapter: JsonAdapter<OfflinePayment?> =
      moshi.adapter(OfflinePayment::class.java, emptySet(), "payment")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<OfflineBalanceResponse>? = null

  override fun toString(): String {
    return buildString(44) {
      append("GeneratedJsonAdapter(").append("OfflineBalanceResponse").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): OfflineBalanceResponse? {
    var date: Date? = null
    var funds: OfflineFunds? = null
    var payment: OfflinePayment? = null
    var message: Int? = null
    var status: String? = null
    var mask0 = -1
    var isMessageSet: Boolean = false
    var isStatusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            date = nullableDateAdapter.fromJson(reader)
            // Any appearance of the key clears the bit, even when its value is JSON null, so an
            // explicit null is passed as given rather than replaced by the default.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            funds = nullableOfflineFundsAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            payment = nullableOfflinePaymentAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            message = nullableIntAdapter.fromJson(reader)
            isMessageSet = true
        }
        4 -> {
            status = nullableStringAdapter.fromJson(reader)
            isStatusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, reached only when all three keys appeared.
    // Example: date and funds alone give 0xfffffffc, so the else branch lets the constructor
    // supply the default for payment.
    if (mask0 == 0xfffffff8.toInt()) {
      return OfflineBalanceResponse(
          date = date,
          funds = funds,
          payment = payment
      ).apply {
        if (isMessageSet) {
          this.message = message
        }
        if (isStatusSet) {
          this.status = status
        }
      }
    } else {
      // The defaults constructor is looked up once and cached in constructorRef. Concurrent first
      // calls may each look it up and store the same constructor.
      @Suppress("DEPRECATION")
      val localConstructorRef = this.constructorRef ?:
          OfflineBalanceResponse::class.java.getDeclaredConstructor(Date::class.java, OfflineFunds::class.java, OfflinePayment::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructorRef.newInstance(
      date, funds, payment, mask0, null)
      .apply {
        if (isMessageSet) {
          this.message = message
        }
        if (isStatusSet) {
          this.status = status
        }
      }
    }
  }

  /**
   * Null values go through the delegate adapters as JSON null. Whether the name is kept depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OfflineBalanceResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("date")
    nullableDateAdapter.toJson(writer, value_.date)
    writer.name("funds")
    nullableOfflineFundsAdapter.toJson(writer, value_.funds)
    writer.name("payment")
    nullableOfflinePaymentAdapter.toJson(writer, value_.payment)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
