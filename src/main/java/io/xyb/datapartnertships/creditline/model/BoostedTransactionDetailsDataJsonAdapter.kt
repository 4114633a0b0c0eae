/*
 * Converts BoostedTransactionDetailsData to and from JSON using Moshi's streaming reader and
 * writer. The constructor gets one delegate adapter per field type from the given Moshi instance.
 * fromJson gathers each key into a local nullable variable and then builds the data class, so
 * required keys may arrive in any order. toJson writes all eight keys in one fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class BoostedTransactionDetailsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<BoostedTransactionDetailsData>() {
  /**
   * The position of each name is the index that selectName returns, from 0 for "id" to 7 for
   * "payments". The when branches in fromJson rely on these indexes, so reordering this list would
   * send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "merchant_icon_url",
      "transaction_amount", "interest", "paid", "total_to_pay", "payments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A separate nullable adapter is used because merchant_icon_url may be JSON null, while a null
   * from stringAdapter is treated as an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "merchantIconUrl")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "transactionAmount")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "paid")

  /**
   * Builds the List<BoostPayment> type so that Moshi can resolve an element adapter for
   * BoostPayment.
   */
  private val listOfBoostPaymentAdapter: JsonAdapter<List<BoostPayment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BoostPayment::class.java),
          emptySet(), "payments")

  override fun fromJson(reader: JsonReader): BoostedTransactionDetailsData {
    // Each local stays null until its key is read, so a required one that is still null after the
    // loop means the key never appeared.
    var id: String? = null
    var name: String? = null
    var merchantIconUrl: String? = null
    var transactionAmount: MonetaryAmount? = null
    var interest: MonetaryAmount? = null
    var paid: MonetaryAmount? = null
    var totalToPay: MonetaryAmount? = null
    var payments: List<BoostPayment>? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, which is a
        // different error from the missingProperty thrown for an absent key.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        // For this nullable field, an absent key and an explicit null both give null.
        2 -> merchantIconUrl = nullableStringAdapter.fromJson(reader)
        3 -> transactionAmount = monetaryAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("transactionAmount", "transaction_amount", reader)
        4 -> interest = monetaryAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("interest", "interest", reader)
        5 -> paid = nullableMonetaryAmountAdapter.fromJson(reader)
        6 -> totalToPay = monetaryAmountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalToPay", "total_to_pay", reader)
        7 -> payments = listOfBoostPaymentAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("payments", "payments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips the whole value, including nested objects and arrays, so an unknown
          // key such as "extra": {"a": [1]} does not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This checks for missing required keys. For example, JSON without "payments" throws
    // missingProperty for payments even if every other field was read.
    return BoostedTransactionDetailsData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        merchantIconUrl = merchantIconUrl,
        transactionAmount = transactionAmount ?: throw Util.missingProperty("transactionAmount",
            "transaction_amount", reader),
        interest = interest ?: throw Util.missingProperty("interest", "interest", reader),
        paid = paid,
        totalToPay = totalToPay ?: throw Util.missingProperty("totalToPay", "total_to_pay",
            reader),
        payments = payments ?: throw Util.missingProperty("payments", "payments", reader)
    )
  }

  /**
   * A null value is rejected here; callers that need nulls must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BoostedTransactionDetailsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in the same order as options, including the nullable ones.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("merchant_icon_url")
    nullableStringAdapter.toJson(writer, value_.merchantIconUrl)
    writer.name("transaction_amount")
    monetaryAmountAdapter.toJson(writer, value_.transactionAmount)
    writer.name("interest")
    monetaryAmountAdapter.toJson(writer, value_.interest)
    writer.name("paid")
    nullableMonetaryAmountAdapter.toJson(writer, value_.paid)
    writer.name("total_to_pay")
    monetaryAmountAdapter.toJson(writer, value_.totalToPay)
    writer.name("payments")
    listOfBoostPaymentAdapter.toJson(writer, value_.payments)
    writer.endObject()
  }

  /**
   * The capacity of 51 is the exact length of the result: 21 characters for the prefix, 29 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("BoostedTransactionDetailsData").append(')')
  }
}
