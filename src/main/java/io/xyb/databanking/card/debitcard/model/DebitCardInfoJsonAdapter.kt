/*
 * Converts DebitCardInfo to and from JSON through a Moshi JsonReader and JsonWriter. fromJson
 * matches each key against a fixed options table and reads its value with one of five shared
 * delegate adapters. It also records in a bit mask which defaultable properties appeared. It then
 * calls the primary constructor directly, or, when any of those properties were absent, a
 * default-filling constructor that it looks up by reflection and caches on first use. toJson
 * writes all seventeen keys in the same fixed order.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage
import java.lang.reflect.Constructor
import java.util.Date

class DebitCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DebitCardInfo>() {
  /**
   * Key order here fixes the selectName indexes used in fromJson, and index i maps to mask bit i,
   * so inserting or reordering a key shifts every later case and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "business_name",
      "card_class", "card_fee_currency", "card_fee", "card_type", "card_order_status",
      "cardholder_name", "charging_details", "cvv_tries", "delivery_date", "delivery_address",
      "design_code", "dispatch_date", "last_digits", "card_campaign_fee", "card_fee_promotion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cardStatus")

  /**
   * Delegates the charging_details array to whatever adapter the Moshi instance resolves for
   * List<ChargingDetails>.
   */
  private val nullableListOfChargingDetailsAdapter: JsonAdapter<List<ChargingDetails>?> = moshi.adapter<List<ChargingDetails>?>(Types.newParameterizedType(List::class.java, ChargingDetails::class.java),
      emptySet(), "chargingDetailsList")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so cvv_tries can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "remainingCVVTries")

  /**
   * Dates go through whatever Date adapter the Moshi instance supplies, so the wire format is
   * decided there.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "deliveryDate")

  private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> = moshi.adapter<ParameterisedMessage?>(ParameterisedMessage::class.java,
      emptySet(), "cardFeePromotion")

  @Volatile
  private var constructorRef: Constructor<DebitCardInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "DebitCardInfo" + ")"

  override fun fromJson(reader: JsonReader): DebitCardInfo {
    var cardStatus: String? = null
    var businessName: String? = null
    var cardClass: String? = null
    var cardFeeCurrency: String? = null
    var cardFee: String? = null
    var cardType: String? = null
    var cardOrderStatus: String? = null
    var cardholderName: String? = null
    var chargingDetailsList: List<ChargingDetails>? = null
    var remainingCVVTries: Int? = null
    var deliveryDate: Date? = null
    var deliveryAddress: String? = null
    var designCode: String? = null
    var dispatchDate: Date? = null
    var lastDigits: String? = null
    var cardCampaignFee: String? = null
    var cardFeePromotion: ParameterisedMessage? = null
    // mask0 starts with all 32 bits set. Reading key i, for i from 1 to 16, clears bit i even when
    // the JSON value is null, so an explicit null is passed on instead of being replaced by a
    // default. Reading status never clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, here and in every branch below.
        0 -> cardStatus = nullableStringAdapter.fromJson(reader)
        1 -> {
          businessName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          cardClass = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          cardFeeCurrency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          cardFee = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          cardOrderStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          cardholderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          chargingDetailsList = nullableListOfChargingDetailsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          remainingCVVTries = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          deliveryDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          deliveryAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          designCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          dispatchDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          lastDigits = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          cardCampaignFee = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          cardFeePromotion = nullableParameterisedMessageAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property with a default value (bits 1 to 16) was present in the JSON.
    if (mask0 == 0xfffe0001.toInt()) {
      return DebitCardInfo(
          cardStatus = cardStatus,
          businessName = businessName,
          cardClass = cardClass,
          cardFeeCurrency = cardFeeCurrency,
          cardFee = cardFee,
          cardType = cardType,
          cardOrderStatus = cardOrderStatus,
          cardholderName = cardholderName,
          chargingDetailsList = chargingDetailsList,
          remainingCVVTries = remainingCVVTries,
          deliveryDate = deliveryDate,
          deliveryAddress = deliveryAddress,
          designCode = designCode,
          dispatchDate = dispatchDate,
          lastDigits = lastDigits,
          cardCampaignFee = cardCampaignFee,
          cardFeePromotion = cardFeePromotion
      )
    } else {
      // The parameter list is the seventeen property types followed by an Int mask and the
      // default-constructor marker type. It must match the DebitCardInfo constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<DebitCardInfo> = this.constructorRef ?: DebitCardInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaObjectType, Date::class.java, String::class.java, String::class.java, Date::class.java, String::class.java, String::class.java, ParameterisedMessage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      // mask0 tells the constructor which parameters among bits 1 to 16 were absent, so those take
      // their defaults instead of the nulls passed here. The trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          cardStatus,
          businessName,
          cardClass,
          cardFeeCurrency,
          cardFee,
          cardType,
          cardOrderStatus,
          cardholderName,
          chargingDetailsList,
          remainingCVVTries,
          deliveryDate,
          deliveryAddress,
          designCode,
          dispatchDate,
          lastDigits,
          cardCampaignFee,
          cardFeePromotion,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in a fixed order, null-valued ones included, through the same delegate
   * adapters used for reading. Whether nulls reach the output depends on the writer's settings. A
   * null value_ throws instead of writing null.
   */
  override fun toJson(writer: JsonWriter, value_: DebitCardInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.cardStatus)
    writer.name("business_name")
    nullableStringAdapter.toJson(writer, value_.businessName)
    writer.name("card_class")
    nullableStringAdapter.toJson(writer, value_.cardClass)
    writer.name("card_fee_currency")
    nullableStringAdapter.toJson(writer, value_.cardFeeCurrency)
    writer.name("card_fee")
    nullableStringAdapter.toJson(writer, value_.cardFee)
    writer.name("card_type")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("card_order_status")
    nullableStringAdapter.toJson(writer, value_.cardOrderStatus)
    writer.name("cardholder_name")
    nullableStringAdapter.toJson(writer, value_.cardholderName)
    writer.name("charging_details")
    nullableListOfChargingDetailsAdapter.toJson(writer, value_.chargingDetailsList)
    writer.name("cvv_tries")
    nullableIntAdapter.toJson(writer, value_.remainingCVVTries)
    writer.name("delivery_date")
    nullableDateAdapter.toJson(writer, value_.deliveryDate)
    writer.name("delivery_address")
    nullableStringAdapter.toJson(writer, value_.deliveryAddress)
    writer.name("design_code")
    nullableStringAdapter.toJson(writer, value_.designCode)
    writer.name("dispatch_date")
    nullableDateAdapter.toJson(writer, value_.dispatchDate)
    writer.name("last_digits")
    nullableStringAdapter.toJson(writer, value_.lastDigits)
    writer.name("card_campaign_fee")
    nullableStringAdapter.toJson(writer, value_.cardCampaignFee)
    writer.name("card_fee_promotion")
    nullableParameterisedMessageAdapter.toJson(writer, value_.cardFeePromotion)
    writer.endObject()
  }
}
