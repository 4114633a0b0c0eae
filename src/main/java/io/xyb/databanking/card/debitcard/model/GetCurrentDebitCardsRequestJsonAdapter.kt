/*
 * Converts GetCurrentDebitCardsRequest to and from JSON with Moshi. fromJson reads keys through a
 * fixed name table and rejects a null or missing account_number. It records in a bitmask whether
 * update_tokens was present, so an absent flag gets the class default. If every defaulted argument
 * was present it calls the normal constructor. Otherwise it looks up Kotlin's default-argument
 * constructor by reflection once, caches it and passes the mask. The third key is not a
 * constructor parameter and is assigned to the built object only when it was read.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCurrentDebitCardsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCurrentDebitCardsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_number",
            "update_tokens", "quaritec_reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "updateTokens")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    /**
     * Volatile makes a cached constructor visible across threads; concurrent first calls may each
     * look it up and store the same one.
     */
    @Volatile
    private var constructorRef: Constructor<GetCurrentDebitCardsRequest>? = null

    override fun fromJson(reader: JsonReader): GetCurrentDebitCardsRequest {
        var accountNumber: String? = null
        // Starts false rather than true; the value is ignored unless the key is read, because the
        // mask then makes the constructor use its default.
        var updateTokens: Boolean? = false
        var quaritecReference: String? = null
        var quaritecReference_set = false
        reader.beginObject()
        // All bits start set, meaning every defaulted parameter still needs its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    // A present but null account_number fails here, while an absent one fails
                    // later when the object is built.
                    if (accountNumber == null) {
                        throw Util.unexpectedNull("accountNumber", "account_number", reader)
                    }
                }
                1 -> {
                    updateTokens = booleanAdapter.fromJson(reader)
                    if (updateTokens == null) {
                        throw Util.unexpectedNull("updateTokens", "update_tokens", reader)
                    }
                    // Clears bit 1, the position of updateTokens: -1 and ~2 gives -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: GetCurrentDebitCardsRequest
        // -3 means bit 1 was cleared, so update_tokens was read and no default is needed; an
        // absent key leaves -1 and takes the other branch.
        if (mask0 == -3) {
            // All parameters with defaults were present, so the plain constructor can be used.
            result = GetCurrentDebitCardsRequest(
                    accountNumber = accountNumber
                            ?: throw Util.missingProperty("accountNumber", "account_number", reader),
                    updateTokens = updateTokens as Boolean
            )
        } else {
            val localConstructor: Constructor<GetCurrentDebitCardsRequest>? = constructorRef;
            result = if (localConstructor == null) {
                // Matches Kotlin's default-argument constructor: the two declared parameters, an
                // int mask, and a marker argument.
                val constructorParameters: Array<Class<*>?> = arrayOf(
                        String::class.java, Boolean::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Reflection runs only on the first call that needs it; later calls reuse the
                // cached constructor.
                GetCurrentDebitCardsRequest::class.java.getDeclaredConstructor(*constructorParameters)
                        .apply { constructorRef = this }
            } else {
                localConstructor
            }.newInstance(
                    accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
                    updateTokens,
                    // Set bits in the mask tell the synthetic constructor to use the default value
                    mask0, null
            )
        }
        // The third key is assigned only when present, so an absent key leaves the constructed
        // value.
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    /**
     * All three keys are always written, with update_tokens as a plain boolean.
     */
    override fun toJson(writer: JsonWriter, value: GetCurrentDebitCardsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("update_tokens")
        booleanAdapter.toJson(writer, value.updateTokens)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetCurrentDebitCardsRequest").append(')')
    }
}
