/*
 * Reads and writes a Card, whose constructor has six defaulted parameters. While reading, fromJson
 * keeps a bit mask recording which of those keys actually appeared. If all of them appeared, it
 * calls the plain constructor. Otherwise it reflectively calls the constructor Kotlin provides for
 * default arguments, passing the mask so that every missing property receives its declared
 * default. The reflective constructor is looked up once and cached in constructorRef. toJson
 * writes all seven keys, using null for missing values.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tz.CardClass
import java.lang.reflect.Constructor
import java.util.Date

internal class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "status", "last_digits", "expiry_date", "design_code", "card_class", "card_tokens"
    )
    /**
     * The boxed Long type lets id be null, matching the nullable cardId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "cardId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardStatus")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "expiryDate")
    private val nullableCardClassAdapter: JsonAdapter<CardClass?> = moshi.adapter(CardClass::class.java, emptySet(), "cardClass")
    private val nullableListOfCardTokenAdapter: JsonAdapter<List<CardToken>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardToken::class.java), emptySet(), "cardTokens")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. If two threads
     * race, each looks up the same constructor, and one assignment simply overwrites the other.
     */
    @Volatile
    private var constructorRef: Constructor<Card>? = null

    override fun fromJson(reader: JsonReader): Card {
        // All bits start set. Each key that is found clears the bit at its constructor parameter
        // index, so a set bit tells the default-arguments constructor to use the default. cardId
        // has no default, so bit 0 is never cleared.
        var mask = -1

        var cardId: Long? = null
        var cardStatus: String? = null
        var lastDigits: String? = null
        var expiryDate: Date? = null
        var designCode: String? = null
        var cardClass: CardClass? = null
        var cardTokens: List<CardToken>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            @Suppress("DEPRECATION")
            when (reader.selectName(options)) {
                // There is no mask update here, because cardId is a required constructor parameter
                // without a default.
                0 -> {
                    // cardId
                    cardId = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    // cardStatus
                    cardStatus = nullableStringAdapter.fromJson(reader)
                    // For example, 1 shl 1 is 2, and inverting it clears only bit 1, the
                    // cardStatus position.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // lastDigits
                    lastDigits = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    // expiryDate
                    expiryDate = nullableDateAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    // designCode
                    designCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // cardClass
                    cardClass = nullableCardClassAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    // cardTokens
                    cardTokens = nullableListOfCardTokenAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted properties were present in the JSON
        if (mask == -127) {
            // -127 is -1 with bits 1 to 6 cleared (-1 - 126), meaning every defaulted key was
            // read. If only design_code is missing, bit 4 stays set, the mask is -111, and the
            // reflective path below is taken.
            return Card(cardId, cardStatus, lastDigits, expiryDate, designCode, cardClass, cardTokens)
        }

        // The parameter list must match the default-arguments constructor exactly: the seven
        // properties, then the Int mask, then the marker type, which receives null in newInstance.
        // Reordering or adding a Card property requires updating this list and the mask bits
        // together.
        val constructor = constructorRef ?: Card::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, String::class.java, Date::class.java,
            String::class.java, CardClass::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Mask of the defaulted params, null for the DefaultConstructorMarker param
        return constructor.newInstance(cardId, cardStatus, lastDigits, expiryDate, designCode,
            cardClass, cardTokens, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Card?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Keys are written in the same order and with the same names that fromJson reads, so
        // output from this method parses back.
        nullableLongAdapter.toJson(writer, value_.cardId)
        writer.name("status")
        // The raw status string is written, not the CardStatus that toEntity derives from it, so
        // unrecognised text survives a round trip unchanged.
        nullableStringAdapter.toJson(writer, value_.cardStatus)
        writer.name("last_digits")
        nullableStringAdapter.toJson(writer, value_.lastDigits)
        writer.name("expiry_date")
        nullableDateAdapter.toJson(writer, value_.expiryDate)
        writer.name("design_code")
        nullableStringAdapter.toJson(writer, value_.designCode)
        writer.name("card_class")
        nullableCardClassAdapter.toJson(writer, value_.cardClass)
        writer.name("card_tokens")
        nullableListOfCardTokenAdapter.toJson(writer, value_.cardTokens)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Card)"
    }
}
