/*
 * Reads and writes CreateCard JSON by hand. fromJson walks the object once, matching each key
 * against a fixed option table and storing its string in a local. It then builds the instance
 * through the primary constructor, or, when card_type was absent, through a defaults constructor
 * found by reflection and cached across calls. toJson writes the nine fields back in a fixed key
 * order, all through one nullable string adapter.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CreateCard].
 */
class CreateCardJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreateCard>() {
    /**
     * Option indexes 0 to 8 follow this key order and must match the when branches in fromJson;
     * reordering either side sends values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
            "card_class", "card_fee", "card_fee_currency", "card_order_status",
            "card_type", "delivery_date", "dispatch_date", "last_digits", "status"
    )

    /**
     * One adapter serves all nine fields and accepts JSON null, so no field here raises a missing
     * or null error.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
            String::class.java, emptySet(), "cardClass"
    )
    /**
     * Filled on the first defaults-path call; concurrent first calls may each look the constructor
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CreateCard>? = null

    override fun fromJson(reader: JsonReader): CreateCard? {
        var string: String? = null
        var cardFee: String? = null
        var newStringVariable: String? = null
        var cardOrderStatus: String? = null
        var cardType: String? = null
        var deliveryDate: String? = null
        var dispatchDate: String? = null
        var lastDigits: String? = null
        var cardStatus: String? = null

        reader.beginObject()

        // Bit 4 cleared when card_type is present; otherwise the default constructor fills it in
        var mask = -1
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and any key
        // left out stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unrecognised name and its value are skipped so the reader stays
                    // aligned on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    string = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    cardFee = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    newStringVariable = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    cardOrderStatus = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    cardType = nullableStringAdapter.fromJson(reader)
                    // -17 has every bit set except the value 16, which marks the fifth parameter,
                    // card_type, as supplied.
                    mask = -17
                }
                5 -> {
                    deliveryDate = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    dispatchDate = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    lastDigits = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    cardStatus = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // With card_type read, no parameter needs its default, so the ordinary constructor is
        // called directly.
        if (mask == -17) {
            return CreateCard(
                    string, cardFee, newStringVariable, cardOrderStatus, cardType, deliveryDate, dispatchDate, lastDigits, cardStatus
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The signature is the nine strings, then the int mask, then the marker type;
                // newInstance below passes null for the marker, and mask -1 applies card_type's
                // default.
                constructor = CreateCard::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            return constructor.newInstance(
                    string, cardFee, newStringVariable, cardOrderStatus, cardType, deliveryDate, dispatchDate, lastDigits, cardStatus, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_class")
        nullableStringAdapter.toJson(writer, value_.cardClass)
        writer.name("card_fee")
        nullableStringAdapter.toJson(writer, value_.cardFee)
        writer.name("card_fee_currency")
        nullableStringAdapter.toJson(writer, value_.cardFeeCurrency)
        writer.name("card_order_status")
        nullableStringAdapter.toJson(writer, value_.cardOrderStatus)
        writer.name("card_type")
        nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("delivery_date")
        nullableStringAdapter.toJson(writer, value_.deliveryDate)
        writer.name("dispatch_date")
        nullableStringAdapter.toJson(writer, value_.dispatchDate)
        writer.name("last_digits")
        nullableStringAdapter.toJson(writer, value_.lastDigits)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.cardStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 fits the result exactly: 21 characters of prefix, 10 for CreateCard and one
        // closing parenthesis.
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("CreateCard").append(')').toString()
    }
}
