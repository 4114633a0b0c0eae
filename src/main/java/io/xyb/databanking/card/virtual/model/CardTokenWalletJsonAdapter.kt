/*
 * Reads and writes CardTokenWallet as a JSON object with the keys provider, d_pan_id, token_status
 * and card_id, all of them required. fromJson gathers values into nullable locals and checks each
 * one before it calls the constructor. toJson writes every key in this same order.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CardTokenWalletJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenWallet>() {
    /**
     * Branches 0 to 3 depend on this order. Any other key gives -1 and is skipped together with
     * its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "d_pan_id", "token_status", "card_id")

    /**
     * This one string adapter serves all three text fields. The "provider" argument only names the
     * property used when the adapter is looked up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "provider")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "quaritecCardId")

    /**
     * Capacity 37 equals the text length: 21 prefix characters, 15 for CardTokenWallet and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CardTokenWallet").append(')') }

    override fun fromJson(reader: JsonReader): CardTokenWallet {
        var provider: String? = null
        var dPanId: String? = null
        var tokenStatus: String? = null
        var quaritecCardId: Long? = null
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // Each required field can fail in two places: a null value stops parsing here
                    // and names both the Kotlin property and the JSON key, while a key that never
                    // appears is reported after endObject by missingProperty.
                    0 -> provider = stringAdapter.fromJson(this)
                        ?: throw unexpectedNull("provider", "provider", this)
                    1 -> dPanId = stringAdapter.fromJson(this)
                        ?: throw unexpectedNull("dPanId", "d_pan_id", this)
                    2 -> tokenStatus = stringAdapter.fromJson(this)
                        ?: throw unexpectedNull("tokenStatus", "token_status", this)
                    3 -> quaritecCardId = longAdapter.fromJson(this)
                        ?: throw unexpectedNull("quaritecCardId", "card_id", this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // This return inside run leaves fromJson directly with the built object. If a key
            // appears twice, the value read last is used.
            return CardTokenWallet(
                provider = provider ?: throw missingProperty("provider", "provider", this),
                dPanId = dPanId ?: throw missingProperty("dPanId", "d_pan_id", this),
                tokenStatus = tokenStatus ?: throw missingProperty("tokenStatus", "token_status", this),
                quaritecCardId = quaritecCardId ?: throw missingProperty("quaritecCardId", "card_id", this)
            )
        }
    }

    /**
     * A null value is refused, not written as JSON null. Callers that need null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CardTokenWallet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("provider")
            stringAdapter.toJson(this, value_.provider)
            name("d_pan_id")
            stringAdapter.toJson(this, value_.dPanId)
            name("token_status")
            stringAdapter.toJson(this, value_.tokenStatus)
            name("card_id")
            longAdapter.toJson(this, value_.quaritecCardId)
            endObject()
        }
    }
}
