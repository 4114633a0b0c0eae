/*
 * Reads and writes GetRecurringPaymentsRequest as JSON. fromJson walks the object once, keeping
 * known keys in locals and skipping any others. It then builds the instance through the primary
 * constructor when the account number was present, or through a cached reflective constructor that
 * applies that parameter's default when it was not. The reference value is not a constructor
 * parameter, so it is assigned afterwards, and only if its key appeared. toJson writes both keys
 * in a fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetRecurringPaymentsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetRecurringPaymentsRequest>() {
    /**
     * Index order matters: selectName returns 0 for account_number and 1 for the reference key,
     * which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "quaritec_reference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * Caches the reflective constructor lookup; volatile lets other threads see a stored
     * reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetRecurringPaymentsRequest>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetRecurringPaymentsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRecurringPaymentsRequest {
        var accountNumber: String? = null
        var quaritecReference: String? = null
        var quaritecReferenceSet = false
        // Bitmask for the defaults constructor, starting with every bit set; a set bit 0 tells
        // Kotlin to use accountNumber's default. Example: an empty object leaves -1, so
        // accountNumber gets its default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    // Plain assignment is enough here because bit 0 is the only bit this class
                    // uses.
                    mask0 = 0xfffffffe.toInt()
                }
                1 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()
        // The defaults constructor is only needed when the account number was absent
        val result: GetRecurringPaymentsRequest = if (mask0 == 0xfffffffe.toInt()) {
            GetRecurringPaymentsRequest(accountNumber)
        } else {
            val localConstructor: Constructor<GetRecurringPaymentsRequest>? = constructorRef
            if (localConstructor == null) {
                val constructor = GetRecurringPaymentsRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
                constructor.newInstance(accountNumber, mask0, null)
            }
            else {
                localConstructor.newInstance(accountNumber, mask0, null)
            }
        }
        // The flag keeps an absent key from overwriting the value the new object already holds,
        // while an explicit JSON null is still assigned.
        if (quaritecReferenceSet) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetRecurringPaymentsRequest?) {
        if (value == null) {
            // Null input is rejected here instead of being written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}
