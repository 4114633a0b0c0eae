/*
 * Converts DebitCard objects to and from JSON objects with snake_case keys, handing each
 * property's value to a Moshi adapter resolved once in the constructor. Reading stores each
 * recognised key in a local and records which keys appeared as cleared bits in two Int masks. It
 * then builds the card through the primary constructor when every defaulted property was present,
 * and otherwise through Kotlin's synthetic defaults constructor, found by reflection and cached.
 * Writing emits all properties in a fixed order. The key list, the when branches, the mask bits
 * and the reflective parameter list all rely on one shared property order.
 */
package io.xyb.databanking.card.debitcard.model

import tz.CardClass
import tz.CardType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Apart from the cached constructor, the adapter keeps no state between calls, so one instance can
 * serve any number of reads and writes.
 */
@Suppress("UNCHECKED_CAST")
class DebitCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DebitCard>() {
    /**
     * A key's position in this list is the index selectName returns. Index n maps to bit n of
     * mask0 for 0–31, and to bit n−32 of mask1 for 32 and 33. Reordering, inserting or removing a
     * key shifts every later branch and bit. Names not listed here come back as -1 and are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "dispatch_date", "delivery_date", "delivery_address", "last_digits", "cardholder_name",
        "pin_reveal", "pin_reveal_time", "pin_block_reason", "card_type", "card_order_status",
        "card_fee_currency", "card_fee", "card_campaign_fee", "card_id", "expiry_date",
        "pps_url", "pps_token", "pps_customer_code", "pps_card_serial", "account_number",
        "account_currency", "can_activate", "card_list", "charging_details",
        "business_name", "design_code", "cvv_tries", "pin", "card_class", "card_tokens",
        "days_to_expire", "expiring_or_expired", "most_recent_physical")

    /**
     * One adapter serves every String-typed property, both for reading and for writing. A JSON
     * null reads as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cardStatus")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "dispatchDate")

    /**
     * javaObjectType selects java.lang.Boolean rather than the primitive boolean, so a missing or
     * null value can be held as Kotlin null. The Long and Int adapters below do the same.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinReveal")

    private val nullableCardTypeAdapter: JsonAdapter<CardType?> =
        moshi.adapter(CardType::class.java, emptySet(), "cardType")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "cardId")

    /**
     * The type is built as List<DebitCard>, so each card_list element goes through the adapter
     * Moshi returns for DebitCard, and cards nest to whatever depth the JSON has.
     */
    private val nullableListOfDebitCardAdapter: JsonAdapter<List<DebitCard>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DebitCard::class.java),
        emptySet(), "debitCards")

    private val nullableListOfChargingDetailsAdapter: JsonAdapter<List<ChargingDetails>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChargingDetails::class.java),
        emptySet(), "chargingDetailsList")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "remainingCVVTries")

    private val nullableCardClassAdapter: JsonAdapter<CardClass?> =
        moshi.adapter(CardClass::class.java, emptySet(), "cardClass")

    private val nullableListOfCardTokenAdapter: JsonAdapter<List<CardToken>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CardToken::class.java),
        emptySet(), "cardTokens")

    /**
     * Filled on first use by the slow path in fromJson and reused afterwards, so the reflective
     * lookup runs at most a few times per adapter instance.
     */
    @Volatile
    private var constructorRef: Constructor<DebitCard>? = null

    /**
     * Reads exactly one JSON object. The reader must be positioned at its opening brace, and it is
     * left just past the closing brace.
     */
    override fun fromJson(reader: JsonReader): DebitCard {
        // Every local starts as null, so a key that is absent and a key sent as JSON null both
        // leave null here; only the masks tell the two cases apart.
        var cardStatus: String? = null
        var dispatchDate: Date? = null
        var deliveryDate: Date? = null
        var deliveryAddress: String? = null
        var lastDigits: String? = null
        var cardholderName: String? = null
        var pinReveal: Boolean? = null
        var pinRevealDate: Date? = null
        var pinBlockReason: String? = null

        var cardType: CardType? = null
        var cardOrderStatus: String? = null

        var cardFeeCurrency: String? = null
        var cardFee: String? = null
        var cardCampaignFee: String? = null
        var cardId: Long? = null
        var expiryDate: Date? = null

        var ppsUrl: String? = null
        var ppsToken: String? = null
        var ppsCustomerCode: String? = null
        var ppsCardSerial: String? = null

        var accountNumber: String? = null
        var accountCurrency: String? = null
        var canActivate: Boolean? = null

        var debitCards: List<DebitCard>? = null
        var chargingDetailsList: List<ChargingDetails>? = null

        var businessName: String? = null
        var designCode: String? = null

        var  remainingCVVTries: Int? = null
        var pin: String? = null
        var cardClass: CardClass? = null
        var cardTokens: List<CardToken>? = null

        var daysToExpire: Int? = null
        var expiringOrExpired: Boolean? = null
        var mostRecentPhysical: Boolean? = null

        // The value -1 has all 32 bits set, meaning nothing has been seen yet. Each recognised key
        // clears its own bit, so after the loop a set bit marks a property the JSON never
        // mentioned. mask1 uses only its low two bits.
        var mask0 = -1
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply runs its branch again; the later value wins and the bit stays
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the whole value are both consumed, including any nested object
                    // or array, so unknown keys never disturb the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardStatus = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the property's default, while an absent key keeps the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    dispatchDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    deliveryDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    deliveryAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    lastDigits = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    cardholderName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    pinReveal = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    pinRevealDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    pinBlockReason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    cardType = nullableCardTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    cardOrderStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    cardFeeCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    cardFee = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    cardCampaignFee = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    // No mask bit is cleared here, so bit 0x00004000 of mask0 stays set whether or
                    // not card_id is present. The presence check below therefore compares against
                    // 0x00004000 rather than 0.
                    cardId = nullableLongAdapter.fromJson(reader)
                }
                15 -> {
                    expiryDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    ppsUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    ppsToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    ppsCustomerCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    ppsCardSerial = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    accountCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    canActivate = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    debitCards = nullableListOfDebitCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    chargingDetailsList = nullableListOfChargingDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    businessName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    designCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    remainingCVVTries = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    cardClass = nullableCardClassAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    cardTokens = nullableListOfCardTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    daysToExpire = nullableIntAdapter.fromJson(reader)
                    // The literal 0x80000000 is larger than Int.MAX_VALUE, so Kotlin types it as a
                    // Long. toInt() turns it into Int.MIN_VALUE, the sign bit alone, before it is
                    // inverted.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    expiringOrExpired = nullableBooleanAdapter.fromJson(reader)
                    // The last two keys spill into mask1, bits 0 and 1. When both are present,
                    // mask1 goes from 0xFFFFFFFF to 0xFFFFFFFC.
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    mostRecentPhysical = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
            }
        }
        // Consumes the closing brace, so an enclosing reader, such as the response adapter,
        // continues at the next key.
        reader.endObject()

        // Every defaulted property was present (card_id has no default), so the primary constructor can be used
        if (mask0 == 0x00004000 && mask1 == 0xfffffffc.toInt())
            // Example: when all 34 keys are present, mask0 loses bits 0–13 and 15–31 and ends as
            // 0x00004000, and mask1 ends as 0xFFFFFFFC. This direct call then runs with no
            // reflection and no default values.
            return DebitCard(
                cardStatus = cardStatus,
                dispatchDate = dispatchDate,
                deliveryDate = deliveryDate,
                deliveryAddress = deliveryAddress,
                lastDigits = lastDigits,
                cardholderName = cardholderName,
                pinReveal = pinReveal,
                pinRevealDate = pinRevealDate,
                pinBlockReason = pinBlockReason,
                cardType = cardType,
                cardOrderStatus = cardOrderStatus,
                cardFeeCurrency = cardFeeCurrency,
                cardFee = cardFee,
                cardCampaignFee = cardCampaignFee,
                cardId = cardId,
                expiryDate = expiryDate,
                ppsUrl = ppsUrl,
                ppsToken = ppsToken,
                ppsCustomerCode = ppsCustomerCode,
                ppsCardSerial = ppsCardSerial,
                accountNumber = accountNumber,
                accountCurrency = accountCurrency,
                canActivate = canActivate,
                debitCards = debitCards,
                chargingDetailsList = chargingDetailsList,
                businessName = businessName,
                designCode = designCode,
                remainingCVVTries = remainingCVVTries,
                pin = pin,
                cardClass = cardClass,
                cardTokens = cardTokens,
                daysToExpire = daysToExpire,
                expiringOrExpired = expiringOrExpired,
                mostRecentPhysical = mostRecentPhysical)

        // The volatile field is read once into a local, so the rest of the method uses a single
        // value. If two threads race here, both look the constructor up and the later store
        // replaces an equivalent one.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter types must match DebitCard's synthetic defaults constructor exactly.
            // That means the 34 property types in declaration order (wrapper classes for nullable
            // primitives, raw List for the list properties), then one primitive Int mask per 32
            // parameters, then the marker type. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            constructorRef = DebitCard::class.java.getDeclaredConstructor(String::class.java, Date::class.java, Date::class.java,
                String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Date::class.java, String::class.java, CardType::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Date::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, List::class.java,
                List::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                CardClass::class.java, List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }

        // The masks are passed unchanged. Each bit still set tells the synthetic constructor to
        // ignore the argument in that position and use the property's default. Example: JSON with
        // every key except pin also leaves 0x10000000 set, so mask0 is 0x10004000; pin gets its
        // default and every other property takes the parsed value. The trailing null fills the
        // marker slot.
        return constructorRef.newInstance(cardStatus, dispatchDate, deliveryDate,
            deliveryAddress, lastDigits, cardholderName, pinReveal, pinRevealDate, pinBlockReason, cardType,
        cardOrderStatus, cardFeeCurrency, cardFee, cardCampaignFee, cardId, expiryDate, ppsUrl, ppsToken,
            ppsCustomerCode, ppsCardSerial, accountNumber, accountCurrency, canActivate, debitCards, chargingDetailsList,
            businessName, designCode, remainingCVVTries, pin, cardClass, cardTokens, daysToExpire,
            expiringOrExpired, mostRecentPhysical, mask0, mask1, null)
    }

    /**
     * Writes every property under the same key names the reader accepts. Output written here and
     * read back by fromJson therefore clears every mask bit and takes the direct-constructor path.
     * Whether null properties appear as JSON null or are left out is decided by the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DebitCard?) {
        // A null card is rejected instead of being written as JSON null, so callers that need null
        // output must wrap this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Inside this block, beginObject, name and endObject are calls on writer. Each name call
        // must come right before its value adapter, or the writer's object state fails.
        with(writer) {
            beginObject()
            name("status")
            nullableStringAdapter.toJson(writer, value_.cardStatus)
            name("dispatch_date")
            nullableDateAdapter.toJson(writer, value_.dispatchDate)
            name("delivery_date")
            nullableDateAdapter.toJson(writer, value_.deliveryDate)
            name("delivery_address")
            nullableStringAdapter.toJson(writer, value_.deliveryAddress)
            name("last_digits")
            nullableStringAdapter.toJson(writer, value_.lastDigits)
            name("cardholder_name")
            nullableStringAdapter.toJson(writer, value_.cardholderName)
            name("pin_reveal")
            nullableBooleanAdapter.toJson(writer, value_.pinReveal)
            name("pin_reveal_time")
            nullableDateAdapter.toJson(writer, value_.pinRevealDate)
            name("pin_block_reason")
            nullableStringAdapter.toJson(writer, value_.pinBlockReason)
            name("card_type")
            nullableCardTypeAdapter.toJson(writer, value_.cardType)
            name("card_order_status")
            nullableStringAdapter.toJson(writer, value_.cardOrderStatus)
            name("card_fee_currency")
            nullableStringAdapter.toJson(writer, value_.cardFeeCurrency)
            name("card_fee")
            nullableStringAdapter.toJson(writer, value_.cardFee)
            name("card_campaign_fee")
            nullableStringAdapter.toJson(writer, value_.cardCampaignFee)
            name("card_id")
            nullableLongAdapter.toJson(writer, value_.cardId)
            name("expiry_date")
            nullableDateAdapter.toJson(writer, value_.expiryDate)
            name("pps_url")
            nullableStringAdapter.toJson(writer, value_.ppsUrl)
            name("pps_token")
            nullableStringAdapter.toJson(writer, value_.ppsToken)
            name("pps_customer_code")
            nullableStringAdapter.toJson(writer, value_.ppsCustomerCode)
            name("pps_card_serial")
            nullableStringAdapter.toJson(writer, value_.ppsCardSerial)
            name("account_number")
            nullableStringAdapter.toJson(writer, value_.accountNumber)
            name("account_currency")
            nullableStringAdapter.toJson(writer, value_.accountCurrency)
            name("can_activate")
            nullableBooleanAdapter.toJson(writer, value_.canActivate)
            name("card_list")
            nullableListOfDebitCardAdapter.toJson(writer, value_.debitCards)
            name("charging_details")
            nullableListOfChargingDetailsAdapter.toJson(writer, value_.chargingDetailsList)
            name("business_name")
            nullableStringAdapter.toJson(writer, value_.businessName)
            name("design_code")
            nullableStringAdapter.toJson(writer, value_.designCode)
            name("cvv_tries")
            nullableIntAdapter.toJson(writer, value_.remainingCVVTries)
            name("pin")
            nullableStringAdapter.toJson(writer, value_.pin)
            name("card_class")
            nullableCardClassAdapter.toJson(writer, value_.cardClass)
            name("card_tokens")
            nullableListOfCardTokenAdapter.toJson(writer, value_.cardTokens)
            name("days_to_expire")
            nullableIntAdapter.toJson(writer, value_.daysToExpire)
            name("expiring_or_expired")
            nullableBooleanAdapter.toJson(writer, value_.expiringOrExpired)
            name("most_recent_physical")
            nullableBooleanAdapter.toJson(writer, value_.mostRecentPhysical)
            endObject()
        }
    }

    /**
     * This label only identifies the adapter when it is printed; it plays no part in conversion.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DebitCard)"
    }
}
