/*
 * Converts ClosureAccount to and from a JSON object with the keys balance, balance_state and
 * aggregated. Reading requires a non-null balance and accepts a null balance_state. aggregated is
 * optional and falls back to the Kotlin default of false when absent. A bitmask records which
 * defaulted parameters were supplied, and it decides between the normal constructor and the
 * synthetic defaults constructor. That constructor's reflective handle is looked up once and
 * cached in constructorRef. Writing always emits all three keys.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.lang.reflect.Constructor

class ClosureAccountJsonAdapter(moshi: Moshi) : JsonAdapter<ClosureAccount>() {

    private val options: JsonReader.Options = JsonReader.Options.of("balance", "balance_state", "aggregated")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        val emptySet = emptySet<Annotation>()
        monetaryAmountAdapter = moshi.adapter(MonetaryAmount::class.java, emptySet, "balance")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "balanceState")
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "isAggregated")
    }

    override fun fromJson(reader: JsonReader): ClosureAccount {
        var balance: MonetaryAmount? = null
        var balanceState: String? = null
        var isAggregated = false
        // Bit i set means constructor parameter i must take its default, and -1 starts with every
        // bit set, so all defaults are requested.
        var constructorDoneAllSetIndicator = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    balance = monetaryAmountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("balance", "balance", reader)
                }

                1 -> {
                    balanceState = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    isAggregated = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isAggregated", "aggregated", reader)
                    // Clearing bit 2 (value 4) marks the third parameter, aggregated, as supplied:
                    // -1 and -5 gives -5.
                    constructorDoneAllSetIndicator = constructorDoneAllSetIndicator and -5
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 means the only defaulted parameter was supplied, so the plain constructor can be
        // called with every value.
        return if (constructorDoneAllSetIndicator == -5) {
            ClosureAccount(
                    balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
                    balanceState = balanceState,
                    isAggregated = isAggregated
            )
        } else {
            // Missing defaulted fields go through the synthetic constructor with the mask
            val localConstructor: Constructor<ClosureAccount> = this.constructorRef ?:
                ClosureAccount::class.java.getDeclaredConstructor(
                    MonetaryAmount::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The handle is stored so that later reads skip the reflective lookup.
                    this.constructorRef = it
                }
            // The arguments follow the synthetic signature: the three properties, then the mask,
            // then null for the marker parameter. When aggregated was absent, bit 2 is still set,
            // so the default false is used.
            localConstructor.newInstance(
                balance ?: throw Util.missingProperty("balance", "balance", reader),
                balanceState, isAggregated, constructorDoneAllSetIndicator, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClosureAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        monetaryAmountAdapter.toJson(writer, value.balance)
        writer.name("balance_state")
        nullableStringAdapter.toJson(writer, value.balanceState)
        writer.name("aggregated")
        booleanAdapter.toJson(writer, value.isAggregated)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ClosureAccount").append(')')
        }
    }

    /**
     * Lazily filled with the defaults constructor, and volatile so that a handle stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ClosureAccount>? = null
}
