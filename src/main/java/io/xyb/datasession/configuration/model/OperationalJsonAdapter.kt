/*
 * Converts Operational to and from a JSON object with eight boolean keys. fromJson walks the
 * object key by key, matches each name against options by index, stores the value in a local and
 * clears that field's bit in a mask. At the end, the mask decides whether the primary constructor
 * is called directly or the Kotlin defaults constructor fills in the missing fields. toJson always
 * writes all eight keys in one fixed order. The only shared state is constructorRef, a reflective
 * constructor looked up once and reused by later parses.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OperationalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Operational>() {
    /**
     * The position in this list is the index selectName returns, so entry n must stay matched to
     * branch n in fromJson; reordering the list without changing the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "international_payments",
        "card_payments",
        "local_payments",
        "pending_payments",
        "balance",
        "statement",
        "card_status",
        "additional_account_creation"
    )

    /**
     * One adapter serves all eight fields; the third argument only names a field for Moshi's
     * lookup errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isInternationalPayments"
    )

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(Operational)": 20 + 1 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("Operational").append(')')
    }

    override fun fromJson(reader: JsonReader): Operational? {
        // The locals start at false rather than null, so an absent field still holds a non-null
        // value; this keeps the casts in the all-present branch and the primitive constructor
        // arguments from failing.
        var isInternationalPayments: Boolean? = false
        var isCardPayments: Boolean? = false
        var isLocalPayments: Boolean? = false
        var isPendingPayments: Boolean? = false
        var isBalance: Boolean? = false
        var isStatement: Boolean? = false
        var isCardStatus: Boolean? = false
        var isAdditionalAccountCreation: Boolean? = false
        // -1 has every bit set, and bit n stays set until the field at options index n is read; a
        // set bit later tells the defaults constructor to use that parameter's default.
        var _mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins; its bit is already
            // cleared, so the mask does not change.
            when (reader.selectName(options)) {
                0 -> {
                    isInternationalPayments = booleanAdapter.fromJson(reader)
                    if (isInternationalPayments == null) {
                        // An explicit JSON null is rejected with a JsonDataException naming the
                        // property, the key and the reader path, instead of falling back to the
                        // default.
                        throw Util.unexpectedNull(
                            "isInternationalPayments",
                            "international_payments",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x1).inv()
                    }
                }

                1 -> {
                    isCardPayments = booleanAdapter.fromJson(reader)
                    if (isCardPayments == null) {
                        throw Util.unexpectedNull(
                            "isCardPayments",
                            "card_payments",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x2).inv()
                    }
                }

                2 -> {
                    isLocalPayments = booleanAdapter.fromJson(reader)
                    if (isLocalPayments == null) {
                        throw Util.unexpectedNull(
                            "isLocalPayments",
                            "local_payments",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x4).inv()
                    }
                }

                3 -> {
                    isPendingPayments = booleanAdapter.fromJson(reader)
                    if (isPendingPayments == null) {
                        throw Util.unexpectedNull(
                            "isPendingPayments",
                            "pending_payments",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x8).inv()
                    }
                }

                4 -> {
                    isBalance = booleanAdapter.fromJson(reader)
                    if (isBalance == null) {
                        throw Util.unexpectedNull(
                            "isBalance",
                            "balance",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x10).inv()
                    }
                }

                5 -> {
                    isStatement = booleanAdapter.fromJson(reader)
                    if (isStatement == null) {
                        throw Util.unexpectedNull(
                            "isStatament",
                            "statement",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x20).inv()
                    }
                }

                6 -> {
                    isCardStatus = booleanAdapter.fromJson(reader)
                    if (isCardStatus == null) {
                        throw Util.unexpectedNull(
                            "isCardStatus",
                            "card_status",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x40).inv()
                    }
                }

                7 -> {
                    isAdditionalAccountCreation = booleanAdapter.fromJson(reader)
                    if (isAdditionalAccountCreation == null) {
                        throw Util.unexpectedNull(
                            "isAdditionalAccountCreation",
                            "additional_account_creation",
                            reader
                        )
                    } else {
                        _mask0 = _mask0 and (0x80).inv()
                    }
                }
                // Throw away unknown keys
                -1 -> {
                    // When selectName returns -1, the name is still unread, so it must be skipped
                    // before its value or the reader would be misaligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -256 is -1 with the low eight bits cleared, which happens only when all eight keys were
        // read. For example, JSON holding only "balance" leaves -1 & ~0x10 = -17, so the
        // reflective branch runs.
        return if (_mask0 == -256) {
            /* All parameters were present in the JSON */
            Operational(
                isInternationalPayments = isInternationalPayments as Boolean,
                isCardPayments = isCardPayments as Boolean,
                isLocalPayments = isLocalPayments as Boolean,
                isPendingPayments = isPendingPayments as Boolean,
                isBalance = isBalance as Boolean,
                isStatament = isStatement as Boolean,
                isCardStatus = isCardStatus as Boolean,
                isAdditionalAccountCreation = isAdditionalAccountCreation as Boolean
            )

        } else {
            /* Reflection constructor */
            val localConstructor: Constructor<Operational> = this.constructorRef
                ?: Operational::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the eight values, then the mask, then a null marker;
            // for each set bit it ignores the passed value and uses the declared default, which is
            // false for every field here.
            localConstructor.newInstance(
                isInternationalPayments,
                isCardPayments,
                isLocalPayments,
                isPendingPayments,
                isBalance,
                isStatement,
                isCardStatus,
                isAdditionalAccountCreation,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Operational?) {
        // This adapter writes only non-null objects; wrapping it with nullSafe() emits a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // False values are written too, so the output always carries all eight keys in options
        // order.
        writer.beginObject()
        writer.name("international_payments")
        booleanAdapter.toJson(writer, value_.isInternationalPayments)
        writer.name("card_payments")
        booleanAdapter.toJson(writer, value_.isCardPayments)
        writer.name("local_payments")
        booleanAdapter.toJson(writer, value_.isLocalPayments)
        writer.name("pending_payments")
        booleanAdapter.toJson(writer, value_.isPendingPayments)
        writer.name("balance")
        booleanAdapter.toJson(writer, value_.isBalance)
        writer.name("statement")
        booleanAdapter.toJson(writer, value_.isStatament)
        writer.name("card_status")
        booleanAdapter.toJson(writer, value_.isCardStatus)
        writer.name("additional_account_creation")
        booleanAdapter.toJson(writer, value_.isAdditionalAccountCreation)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads; a race on the
     * first partial parse only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Operational>? = null
}
